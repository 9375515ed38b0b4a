// Stand-in for AndEngine (GLES2): a music track; plays nothing, keeps whether it is playing.
package org.andengine.audio.music;

/** Test hook (not AndEngine API): getAssetPath(). */
public class Music {
	private final String mAssetPath;
	private volatile boolean mPlaying;

	Music(String pAssetPath) {
		mAssetPath = pAssetPath;
	}

	public String getAssetPath() {
		return mAssetPath;
	}

	public boolean isPlaying() {
		return mPlaying;
	}

	public void play() {
		mPlaying = true;
	}

	public void pause() {
		mPlaying = false;
	}

	public void stop() {
		mPlaying = false;
	}

	/** Nothing is played, so looping changes nothing. */
	public void setLooping(boolean pLooping) {
	}
}
