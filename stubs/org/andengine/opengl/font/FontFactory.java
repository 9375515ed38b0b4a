// Stand-in for AndEngine (GLES2): makes fonts; renders nothing.
package org.andengine.opengl.font;

import android.graphics.Typeface;

import org.andengine.opengl.texture.ITexture;

public class FontFactory {
	public static Font create(FontManager pFontManager, ITexture pTexture, Typeface pTypeface, float pSize,
			boolean pAntiAlias, int pColorARGBPackedInt) {
		return new Font(pFontManager, pTexture, pTypeface, pSize, pAntiAlias, pColorARGBPackedInt);
	}
}
