// Stand-in for AndEngine (GLES2): makes sounds from assets (paths relative to assets/).
package org.andengine.audio.sound;

import java.io.IOException;

import android.content.Context;

public class SoundFactory {
	/** Opens the asset to check it exists; a missing one throws the IOException. */
	public static Sound createSoundFromAsset(SoundManager pSoundManager, Context pContext, String pAssetPath)
			throws IOException {
		pContext.getAssets().open(pAssetPath).close();
		return new Sound();
	}
}
