// Stand-in for AndEngine (GLES2): base of the timed entity modifiers (duration plus ease function).
package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;
import org.andengine.util.modifier.ease.IEaseFunction;

/** Sets its values from the eased fraction of the duration on every update; it ends on the final value. */
public abstract class EntityModifier implements IEntityModifier {
	private final float mDuration;
	private final IEaseFunction mEaseFunction;
	private float mSecondsElapsed;
	private boolean mStarted, mFinished;

	protected EntityModifier(float pDuration, IEaseFunction pEaseFunction) {
		mDuration = pDuration;
		mEaseFunction = pEaseFunction;
	}

	@Override
	public boolean isFinished() {
		return mFinished;
	}

	@Override
	public void reset() {
		mSecondsElapsed = 0;
		mStarted = mFinished = false;
	}

	@Override
	public float onUpdate(float pSecondsElapsed, IEntity pEntity) {
		if (mFinished) {
			return 0;
		}
		if (!mStarted) {
			mStarted = true;
			onStarted(pEntity);
		}
		float left = mDuration - mSecondsElapsed;
		if (pSecondsElapsed >= left) {
			mSecondsElapsed = mDuration;
			mFinished = true;
			onSetValues(pEntity, 1);
			return left;
		}
		mSecondsElapsed += pSecondsElapsed;
		onSetValues(pEntity, mEaseFunction == null ? mSecondsElapsed / mDuration
				: mEaseFunction.getPercentage(mSecondsElapsed, mDuration));
		return pSecondsElapsed;
	}

	/** Called before the first update. */
	protected void onStarted(IEntity pEntity) {
	}

	protected abstract void onSetValues(IEntity pEntity, float pPercentage);

	protected static float lerp(float pFrom, float pTo, float pPercentage) {
		return pFrom + (pTo - pFrom) * pPercentage;
	}
}
