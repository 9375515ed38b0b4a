// Stand-in for AndEngine (GLES2): a short sound; plays nothing, counts its plays.
package org.andengine.audio.sound;

/** Test hook (not AndEngine API): getPlayCount(), the number of play() calls. */
public class Sound {
	private volatile int mPlayCount;

	Sound() {
	}

	public int getPlayCount() {
		return mPlayCount;
	}

	public synchronized void play() {
		mPlayCount++;
	}
}
