// Stand-in for AndEngine (GLES2): a font; renders nothing.
package org.andengine.opengl.font;

public interface IFont {
	float getLineHeight();

	void load();
}
