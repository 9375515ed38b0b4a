// Stand-in for AndEngine (GLES2): initial particle scale range; no particle is spawned, so it keeps nothing.
package org.andengine.entity.particle.initializer;

import org.andengine.entity.IEntity;

public class ScaleParticleInitializer<T extends IEntity> implements IParticleInitializer<T> {
	public ScaleParticleInitializer(float pMinScale, float pMaxScale) {
	}
}
