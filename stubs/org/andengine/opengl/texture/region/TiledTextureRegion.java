// Stand-in for AndEngine (GLES2): a source image cut row-major into columns x rows tiles.
package org.andengine.opengl.texture.region;

import org.andengine.opengl.texture.source.ITextureAtlasSource;

/** Tile size is (width / columns) x (height / rows); tile i is at column i % columns, row i / columns. */
public class TiledTextureRegion implements ITiledTextureRegion {
	private final TextureRegion[] mTiles;

	public TiledTextureRegion(ITextureAtlasSource pSource, int pTileColumns, int pTileRows) {
		float tileWidth = pSource.getTextureWidth() / pTileColumns;
		float tileHeight = pSource.getTextureHeight() / pTileRows;
		mTiles = new TextureRegion[pTileColumns * pTileRows];
		for (int i = 0; i < mTiles.length; i++) {
			mTiles[i] = new TextureRegion(pSource, i % pTileColumns * tileWidth, i / pTileColumns * tileHeight,
					tileWidth, tileHeight);
		}
	}

	@Override
	public int getTileCount() {
		return mTiles.length;
	}

	@Override
	public ITextureRegion getTextureRegion(int pTileIndex) {
		return mTiles[pTileIndex];
	}

	@Override
	public float getTextureX() {
		// Always tile 0 here; AndEngine's answers for the tile chosen by setCurrentTileIndex.
		return mTiles[0].getTextureX();
	}

	@Override
	public float getTextureY() {
		return mTiles[0].getTextureY();
	}

	@Override
	public float getWidth() {
		return mTiles[0].getWidth();
	}

	@Override
	public float getHeight() {
		return mTiles[0].getHeight();
	}
}
