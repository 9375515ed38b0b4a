// Stand-in for AndEngine (GLES2): particles would start at a random point of a circle.
package org.andengine.entity.particle.emitter;

import org.andengine.util.math.MathUtils;

public class CircleParticleEmitter implements IParticleEmitter {
	private volatile float mCenterX, mCenterY;
	/**
	 * There is a single radius in this stub, while AndEngine's circle emitter also offers separate
	 * x and y radii for an ellipse.
	 */
	private final float mRadius;

	public CircleParticleEmitter(float pCenterX, float pCenterY, float pRadius) {
		mCenterX = pCenterX;
		mCenterY = pCenterY;
		mRadius = pRadius;
	}

	public float getCenterX() {
		return mCenterX;
	}

	public float getCenterY() {
		return mCenterY;
	}

	public void setCenter(float pCenterX, float pCenterY) {
		mCenterX = pCenterX;
		mCenterY = pCenterY;
	}

	@Override
	public void getPositionOffset(float[] pOffset) {
		double angle = MathUtils.RANDOM.nextDouble() * 2 * Math.PI;
		float distance = MathUtils.RANDOM.nextFloat() * mRadius;
		pOffset[0] = mCenterX + (float) Math.cos(angle) * distance;
		pOffset[1] = mCenterY + (float) Math.sin(angle) * distance;
	}
}
