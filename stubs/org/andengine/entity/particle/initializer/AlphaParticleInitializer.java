// Stand-in for AndEngine (GLES2): initial particle alpha; kept by the particle system, never applied.
package org.andengine.entity.particle.initializer;

import org.andengine.entity.IEntity;

public class AlphaParticleInitializer<T extends IEntity> implements IParticleInitializer<T> {
	private final float mAlpha;

	public AlphaParticleInitializer(float pAlpha) {
		mAlpha = pAlpha;
	}
}
