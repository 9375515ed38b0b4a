// Stand-in for AndEngine (GLES2): moves by a relative offset, adding to whatever else moves the entity.
package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;

public class MoveByModifier extends EntityModifier {
	private final float mX, mY;
	private float mLastPercentage;

	public MoveByModifier(float pDuration, float pX, float pY) {
		super(pDuration, null);
		mX = pX;
		mY = pY;
	}

	@Override
	protected void onStarted(IEntity pEntity) {
		mLastPercentage = 0;
	}

	@Override
	protected void onSetValues(IEntity pEntity, float pPercentage) {
		float delta = pPercentage - mLastPercentage;
		mLastPercentage = pPercentage;
		pEntity.setPosition(pEntity.getX() + mX * delta, pEntity.getY() + mY * delta);
	}
}
