// Stand-in for AndEngine (GLES2): initial particle colour; no particle is spawned, so it keeps nothing.
package org.andengine.entity.particle.initializer;

import org.andengine.entity.IEntity;

public class ColorParticleInitializer<T extends IEntity> implements IParticleInitializer<T> {
	public ColorParticleInitializer(float pRed, float pGreen, float pBlue) {
	}
}
