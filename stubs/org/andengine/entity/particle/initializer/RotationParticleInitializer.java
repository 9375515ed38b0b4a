// Stand-in for AndEngine (GLES2): initial particle rotation range; no particle is spawned, so it keeps nothing.
package org.andengine.entity.particle.initializer;

import org.andengine.entity.IEntity;

public class RotationParticleInitializer<T extends IEntity> implements IParticleInitializer<T> {
	public RotationParticleInitializer(float pMinRotation, float pMaxRotation) {
	}
}
