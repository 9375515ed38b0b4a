// Stand-in for AndEngine (GLES2): a short sound; plays nothing, keeps its state.
package org.andengine.audio.sound;

/** Test hooks (not AndEngine API): getAssetPath() and getPlayCount(), the number of play() calls. */
public class Sound {
	private final String mAssetPath;
	private volatile int mPlayCount;
	private volatile boolean mLooping, mReleased;
	private volatile float mVolume = 1;

	Sound(String pAssetPath) {
		mAssetPath = pAssetPath;
	}

	public String getAssetPath() {
		return mAssetPath;
	}

	public int getPlayCount() {
		return mPlayCount;
	}

	public synchronized void play() {
		mPlayCount++;
	}

	public void stop() {
	}

	public void pause() {
	}

	public void resume() {
	}

	public void setLooping(boolean pLooping) {
		mLooping = pLooping;
	}

	public void setVolume(float pVolume) {
		mVolume = pVolume;
	}

	public void release() {
		mReleased = true;
	}
}
