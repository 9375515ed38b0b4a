// Stand-in for AndEngine (GLES2): makes music tracks from assets (paths relative to assets/).
package org.andengine.audio.music;

import java.io.IOException;

import android.content.Context;

public class MusicFactory {
	/** Opens the asset to check it exists; a missing one throws the IOException. */
	public static Music createMusicFromAsset(MusicManager pMusicManager, Context pContext, String pAssetPath)
			throws IOException {
		pContext.getAssets().open(pAssetPath).close();
		return new Music(pMusicManager, pAssetPath);
	}
}
