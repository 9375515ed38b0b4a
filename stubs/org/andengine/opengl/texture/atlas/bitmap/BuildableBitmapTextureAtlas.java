// Stand-in for AndEngine (GLES2): collects images for a builder to pack; nothing is uploaded.
package org.andengine.opengl.texture.atlas.bitmap;

import java.util.ArrayList;
import java.util.List;

import org.andengine.opengl.texture.ITexture;
import org.andengine.opengl.texture.TextureManager;
import org.andengine.opengl.texture.TextureOptions;
import org.andengine.opengl.texture.atlas.bitmap.source.IBitmapTextureAtlasSource;
import org.andengine.opengl.texture.atlas.buildable.builder.ITextureAtlasBuilder;
import org.andengine.opengl.texture.atlas.buildable.builder.ITextureAtlasBuilder.TextureAtlasBuilderException;

/** Regions made from it get their positions when build() packs the pending sources. */
public class BuildableBitmapTextureAtlas implements ITexture {
	private final TextureManager mTextureManager;
	private final BitmapTextureAtlas mBitmapTextureAtlas;
	private final List<IBitmapTextureAtlasSource> mPendingSources = new ArrayList<>();

	public BuildableBitmapTextureAtlas(TextureManager pTextureManager, int pWidth, int pHeight,
			TextureOptions pTextureOptions) {
		mTextureManager = pTextureManager;
		mBitmapTextureAtlas = new BitmapTextureAtlas(pTextureManager, pWidth, pHeight, pTextureOptions);
	}

	@Override
	public int getWidth() {
		return mBitmapTextureAtlas.getWidth();
	}

	@Override
	public int getHeight() {
		return mBitmapTextureAtlas.getHeight();
	}

	/**
	 * Takes no callback here; AndEngine's version takes one per source and calls it once build has
	 * placed that source.
	 */
	public synchronized void addTextureAtlasSource(IBitmapTextureAtlasSource pSource) {
		mPendingSources.add(pSource);
	}

	/** Packs every source added since the last build; if they do not fit, nothing is placed. */
	public synchronized BuildableBitmapTextureAtlas build(
			ITextureAtlasBuilder<IBitmapTextureAtlasSource, BitmapTextureAtlas> pTextureAtlasBuilder)
			throws TextureAtlasBuilderException {
		pTextureAtlasBuilder.build(mBitmapTextureAtlas, mPendingSources);
		mPendingSources.clear();
		return this;
	}

	public synchronized void clearTextureAtlasSources() {
		mPendingSources.clear();
	}

	@Override
	public void load() {
		mTextureManager.loadTexture(this);
	}

	@Override
	public void unload() {
		mTextureManager.unloadTexture(this);
	}
}
