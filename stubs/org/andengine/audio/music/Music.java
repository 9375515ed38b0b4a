// Stand-in for AndEngine (GLES2): a music track; plays nothing, keeps whether it is playing.
package org.andengine.audio.music;

/** Test hook (not AndEngine API): getAssetPath(). */
public class Music {
	private final MusicManager mMusicManager;
	private final String mAssetPath;
	private volatile boolean mPlaying;

	Music(MusicManager pMusicManager, String pAssetPath) {
		mMusicManager = pMusicManager;
		mAssetPath = pAssetPath;
		pMusicManager.mMusics.add(this);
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

	/**
	 * Here play() works again after stop(), whereas an Android MediaPlayer must be prepared again
	 * after stop() before it can start.
	 */
	public void stop() {
		mPlaying = false;
	}

	/** The track leaves its manager; it plays no more. */
	public void release() {
		mPlaying = false;
		mMusicManager.mMusics.remove(this);
	}

	/** Nothing is played, so looping changes nothing. */
	public void setLooping(boolean pLooping) {
	}
}
