// Stand-in for AndEngine (GLES2): where particles would start.
package org.andengine.entity.particle.emitter;

public interface IParticleEmitter {
	void getPositionOffset(float[] pOffset);
}
