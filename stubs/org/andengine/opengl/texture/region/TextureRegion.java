// Stand-in for AndEngine (GLES2): a rectangle of a texture at an offset from its source image.
package org.andengine.opengl.texture.region;

import org.andengine.opengl.texture.source.ITextureAtlasSource;

/** The position follows the source, so regions of a buildable atlas move into place when it is built. */
public class TextureRegion implements ITextureRegion {
	private final ITextureAtlasSource mSource;
	private final float mOffsetX, mOffsetY, mWidth, mHeight;

	/**
	 * AndEngine's takes the ITexture and absolute texture coordinates, not a source and offsets.
	 */
	public TextureRegion(ITextureAtlasSource pSource, float pOffsetX, float pOffsetY, float pWidth, float pHeight) {
		mSource = pSource;
		mOffsetX = pOffsetX;
		mOffsetY = pOffsetY;
		mWidth = pWidth;
		mHeight = pHeight;
	}

	@Override
	public float getTextureX() {
		return mSource.getTextureX() + mOffsetX;
	}

	@Override
	public float getTextureY() {
		return mSource.getTextureY() + mOffsetY;
	}

	@Override
	public float getWidth() {
		return mWidth;
	}

	@Override
	public float getHeight() {
		return mHeight;
	}
}
