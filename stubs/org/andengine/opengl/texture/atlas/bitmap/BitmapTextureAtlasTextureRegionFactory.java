// Stand-in for AndEngine (GLES2): makes texture regions from image assets (paths relative to assets/).
package org.andengine.opengl.texture.atlas.bitmap;

import android.content.Context;

import org.andengine.opengl.texture.atlas.bitmap.source.AssetBitmapTextureAtlasSource;
import org.andengine.opengl.texture.region.TextureRegion;
import org.andengine.opengl.texture.region.TiledTextureRegion;

/**
 * The image's real size is read from the asset. A missing asset throws IllegalArgumentException (wrapping the
 * IOException), and so does a region placed past its atlas's edge.
 */
public class BitmapTextureAtlasTextureRegionFactory {
	public static TextureRegion createFromAsset(BitmapTextureAtlas pAtlas, Context pContext, String pAssetPath,
			int pTextureX, int pTextureY) {
		AssetBitmapTextureAtlasSource source = AssetBitmapTextureAtlasSource.create(pContext, pAssetPath);
		pAtlas.addTextureAtlasSource(source, pTextureX, pTextureY);
		// The region sits at offset 0 and reads its place from the source. AndEngine's factory
		// instead gives the TextureRegion the atlas with pTextureX and pTextureY, and prefixes a
		// settable asset base path that does not exist here.
		return new TextureRegion(source, 0, 0, source.getTextureWidth(), source.getTextureHeight());
	}

	public static TextureRegion createFromAsset(BuildableBitmapTextureAtlas pAtlas, Context pContext,
			String pAssetPath) {
		AssetBitmapTextureAtlasSource source = AssetBitmapTextureAtlasSource.create(pContext, pAssetPath);
		pAtlas.addTextureAtlasSource(source);
		return new TextureRegion(source, 0, 0, source.getTextureWidth(), source.getTextureHeight());
	}

	public static TiledTextureRegion createTiledFromAsset(BitmapTextureAtlas pAtlas, Context pContext,
			String pAssetPath, int pTextureX, int pTextureY, int pTileColumns, int pTileRows) {
		AssetBitmapTextureAtlasSource source = AssetBitmapTextureAtlasSource.create(pContext, pAssetPath);
		pAtlas.addTextureAtlasSource(source, pTextureX, pTextureY);
		return new TiledTextureRegion(source, pTileColumns, pTileRows);
	}

	public static TiledTextureRegion createTiledFromAsset(BuildableBitmapTextureAtlas pAtlas, Context pContext,
			String pAssetPath, int pTileColumns, int pTileRows) {
		AssetBitmapTextureAtlasSource source = AssetBitmapTextureAtlasSource.create(pContext, pAssetPath);
		pAtlas.addTextureAtlasSource(source);
		return new TiledTextureRegion(source, pTileColumns, pTileRows);
	}
}
