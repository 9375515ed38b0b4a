// Stand-in for AndEngine (GLES2): particle lifetime in seconds; no particle is spawned, so it keeps nothing.
package org.andengine.entity.particle.modifier;

import org.andengine.entity.IEntity;
import org.andengine.entity.particle.initializer.IParticleInitializer;

public class ExpireParticleInitializer<T extends IEntity> implements IParticleInitializer<T> {
	public ExpireParticleInitializer(float pLifeTime) {
	}
}
