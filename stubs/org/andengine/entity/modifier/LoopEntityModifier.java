// Stand-in for AndEngine (GLES2): repeats a modifier forever.
package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;

public class LoopEntityModifier implements IEntityModifier {
	private final IEntityModifier mModifier;

	/**
	 * Only endless looping is offered in this stub; AndEngine's class also takes a loop count and
	 * a listener.
	 */
	public LoopEntityModifier(IEntityModifier pEntityModifier) {
		mModifier = pEntityModifier;
	}

	@Override
	public float onUpdate(float pSecondsElapsed, IEntity pEntity) {
		float remaining = pSecondsElapsed;
		while (remaining > 0) {
			float used = mModifier.onUpdate(remaining, pEntity);
			remaining -= used;
			if (mModifier.isFinished()) {
				mModifier.reset();
				if (used <= 0) {
					break;
				}
			}
		}
		return pSecondsElapsed;
	}

	@Override
	public boolean isFinished() {
		return false;
	}

	@Override
	public void reset() {
		mModifier.reset();
	}
}
