// Stand-in for AndEngine (GLES2): a font made from a typeface; renders nothing.
package org.andengine.opengl.font;

import android.graphics.Typeface;

import org.andengine.opengl.texture.ITexture;

public class Font implements IFont {
	private final FontManager mFontManager;
	private final ITexture mTexture;
	private final Typeface mTypeface;
	private final float mSize;
	private final boolean mAntiAlias;
	private final int mColorARGBPackedInt;

	public Font(FontManager pFontManager, ITexture pTexture, Typeface pTypeface, float pSize, boolean pAntiAlias,
			int pColorARGBPackedInt) {
		mFontManager = pFontManager;
		mTexture = pTexture;
		mTypeface = pTypeface;
		mSize = pSize;
		mAntiAlias = pAntiAlias;
		mColorARGBPackedInt = pColorARGBPackedInt;
	}

	@Override
	public float getLineHeight() {
		return mSize;
	}

	@Override
	public void load() {
		mFontManager.loadFont(this);
	}

	@Override
	public void unload() {
		mFontManager.unloadFont(this);
	}
}
