// Stand-in for AndEngine (GLES2): a sprite stepping through the tiles of a tiled region; draws nothing.
package org.andengine.entity.sprite;

import java.util.Arrays;

import org.andengine.opengl.texture.region.ITiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

/**
 * Frames advance on engine updates. A looping animation runs until stopped; a non-looping one stops on its last
 * frame and isAnimationRunning() turns false.
 */
public class AnimatedSprite extends Sprite {
	private final ITiledTextureRegion mTiledTextureRegion;
	private volatile int mCurrentTileIndex;
	private volatile boolean mAnimationRunning;
	private long[] mFrameDurations;
	private int[] mFrames;
	private boolean mLoop;
	private long mAnimationNanos;

	public AnimatedSprite(float pX, float pY, ITiledTextureRegion pTiledTextureRegion,
			VertexBufferObjectManager pVertexBufferObjectManager) {
		this(pX, pY, pTiledTextureRegion.getWidth(), pTiledTextureRegion.getHeight(), pTiledTextureRegion,
				pVertexBufferObjectManager);
	}

	public AnimatedSprite(float pX, float pY, float pWidth, float pHeight, ITiledTextureRegion pTiledTextureRegion,
			VertexBufferObjectManager pVertexBufferObjectManager) {
		super(pX, pY, pWidth, pHeight, pTiledTextureRegion, pVertexBufferObjectManager);
		mTiledTextureRegion = pTiledTextureRegion;
	}

	public int getTileCount() {
		return mTiledTextureRegion.getTileCount();
	}

	public int getCurrentTileIndex() {
		return mCurrentTileIndex;
	}

	public void setCurrentTileIndex(int pCurrentTileIndex) {
		mCurrentTileIndex = pCurrentTileIndex;
	}

	public boolean isAnimationRunning() {
		return mAnimationRunning;
	}

	/** Every tile in order, each shown for pFrameDurationEach ms. */
	public void animate(long pFrameDurationEach, boolean pLoop) {
		long[] frameDurations = new long[getTileCount()];
		Arrays.fill(frameDurations, pFrameDurationEach);
		animate(frameDurations, null, pLoop);
	}

	/** Shows pFrames[i] (or tile i if pFrames is null) for pFrameDurations[i] ms. */
	public synchronized void animate(long[] pFrameDurations, int[] pFrames, boolean pLoop) {
		// No animation listener is ever told of a start, a frame change or the end in this stub,
		// unlike AndEngine's animate overloads that take an IAnimationListener.
		mFrameDurations = pFrameDurations.clone();
		mFrames = pFrames == null ? null : pFrames.clone();
		mLoop = pLoop;
		mAnimationNanos = 0;
		mAnimationRunning = true;
		setCurrentTileIndex(getFrame(0));
	}

	public synchronized void stopAnimation() {
		mAnimationRunning = false;
	}

	public synchronized void stopAnimation(int pTileIndex) {
		mAnimationRunning = false;
		setCurrentTileIndex(pTileIndex);
	}

	@Override
	protected void onManagedUpdate(float pSecondsElapsed) {
		super.onManagedUpdate(pSecondsElapsed);
		updateAnimation(pSecondsElapsed);
	}

	private synchronized void updateAnimation(float pSecondsElapsed) {
		if (!mAnimationRunning) {
			return;
		}
		long total = 0;
		for (long duration : mFrameDurations) {
			total += duration * 1_000_000;
		}
		mAnimationNanos += (long) (pSecondsElapsed * 1_000_000_000d);
		if (mAnimationNanos >= total && !mLoop) {
			mAnimationRunning = false;
			setCurrentTileIndex(getFrame(mFrameDurations.length - 1));
			return;
		}
		long time = mAnimationNanos % total;
		int frame = 0;
		while (time >= mFrameDurations[frame] * 1_000_000) {
			time -= mFrameDurations[frame] * 1_000_000;
			frame++;
		}
		setCurrentTileIndex(getFrame(frame));
	}

	private int getFrame(int pIndex) {
		return mFrames == null ? pIndex : mFrames[pIndex];
	}
}
