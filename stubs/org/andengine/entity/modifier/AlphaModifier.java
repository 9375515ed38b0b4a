// Stand-in for AndEngine (GLES2): fades alpha from one value to another.
package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;

public class AlphaModifier extends EntityModifier {
	private final float mFromAlpha, mToAlpha;

	public AlphaModifier(float pDuration, float pFromAlpha, float pToAlpha) {
		super(pDuration, null);
		mFromAlpha = pFromAlpha;
		mToAlpha = pToAlpha;
	}

	@Override
	protected void onSetValues(IEntity pEntity, float pPercentage) {
		pEntity.setAlpha(lerp(mFromAlpha, mToAlpha, pPercentage));
	}
}
