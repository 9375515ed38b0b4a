// Stand-in for AndEngine (GLES2): particle colour over a span of its life; no particle is spawned, so it keeps nothing.
package org.andengine.entity.particle.modifier;

import org.andengine.entity.IEntity;

public class ColorParticleModifier<T extends IEntity> implements IParticleModifier<T> {
	public ColorParticleModifier(float pFromTime, float pToTime, float pFromRed, float pToRed, float pFromGreen,
			float pToGreen, float pFromBlue, float pToBlue) {
	}
}
