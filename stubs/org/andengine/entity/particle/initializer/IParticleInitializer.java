// Stand-in for AndEngine (GLES2): sets up a new particle; never applied, since no particle is spawned.
package org.andengine.entity.particle.initializer;

import org.andengine.entity.IEntity;

public interface IParticleInitializer<T extends IEntity> {
}
