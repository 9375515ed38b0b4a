// Stand-in for AndEngine (GLES2): a font made from a typeface; renders nothing, keeps only its size.
package org.andengine.opengl.font;

import android.graphics.Typeface;

import org.andengine.opengl.texture.ITexture;

public class Font implements IFont {
	private final float mSize;

	public Font(FontManager pFontManager, ITexture pTexture, Typeface pTypeface, float pSize, boolean pAntiAlias,
			int pColorARGBPackedInt) {
		mSize = pSize;
	}

	@Override
	public float getLineHeight() {
		// Line height here is pSize, not AndEngine's measured metrics.
		return mSize;
	}

	/** Nothing is rendered, so there is nothing to load. */
	@Override
	public void load() {
	}
}
