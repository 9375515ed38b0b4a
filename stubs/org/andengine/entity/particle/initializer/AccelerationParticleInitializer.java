// Stand-in for AndEngine (GLES2): particle acceleration; no particle is spawned, so it keeps nothing.
package org.andengine.entity.particle.initializer;

import org.andengine.entity.IEntity;

public class AccelerationParticleInitializer<T extends IEntity> implements IParticleInitializer<T> {
	public AccelerationParticleInitializer(float pAccelerationX, float pAccelerationY) {
	}
}
