// Stand-in for AndEngine (GLES2): a particle system entity; spawns and draws nothing, so it keeps no settings.
package org.andengine.entity.particle;

import org.andengine.entity.Entity;
import org.andengine.entity.IEntity;
import org.andengine.entity.IEntityFactory;
import org.andengine.entity.particle.emitter.IParticleEmitter;
import org.andengine.entity.particle.initializer.IParticleInitializer;
import org.andengine.entity.particle.modifier.IParticleModifier;

public class ParticleSystem<T extends IEntity> extends Entity {
	public ParticleSystem(IEntityFactory<T> pEntityFactory, IParticleEmitter pParticleEmitter, float pRateMinimum,
			float pRateMaximum, int pParticlesMaximum) {
	}

	public void addParticleInitializer(IParticleInitializer<T> pParticleInitializer) {
	}

	public void addParticleModifier(IParticleModifier<T> pParticleModifier) {
	}

	public void setParticlesSpawnEnabled(boolean pParticlesSpawnEnabled) {
	}
}
