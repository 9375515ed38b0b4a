// Stand-in for AndEngine (GLES2): text layout options; only drawing uses them, so none is kept.
package org.andengine.entity.text;

import org.andengine.util.HorizontalAlign;

public class TextOptions {
	public TextOptions(HorizontalAlign pHorizontalAlign) {
	}
}
