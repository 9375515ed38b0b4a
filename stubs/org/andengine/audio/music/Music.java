// Stand-in for AndEngine (GLES2): a music track; plays nothing, keeps its state.
package org.andengine.audio.music;

/** Test hook (not AndEngine API): getAssetPath(). */
public class Music {
	private final String mAssetPath;
	private volatile boolean mPlaying, mLooping, mReleased;
	private volatile float mVolume = 1;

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

	public void resume() {
		mPlaying = true;
	}

	public void stop() {
		mPlaying = false;
	}

	public boolean isLooping() {
		return mLooping;
	}

	public void setLooping(boolean pLooping) {
		mLooping = pLooping;
	}

	public float getVolume() {
		return mVolume;
	}

	public void setVolume(float pVolume) {
		mVolume = pVolume;
	}

	public boolean isReleased() {
		return mReleased;
	}

	public void release() {
		mPlaying = false;
		mReleased = true;
	}
}
