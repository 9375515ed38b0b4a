// Stand-in for AndEngine (GLES2): initial particle alpha; no particle is spawned, so it keeps nothing.
package org.andengine.entity.particle.initializer;

import org.andengine.entity.IEntity;

public class AlphaParticleInitializer<T extends IEntity> implements IParticleInitializer<T> {
	public AlphaParticleInitializer(float pAlpha) {
	}
}
