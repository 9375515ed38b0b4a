// Stand-in for AndEngine (GLES2): the font manager; fonts render nothing, so it holds none.
package org.andengine.opengl.font;

public class FontManager {
}
