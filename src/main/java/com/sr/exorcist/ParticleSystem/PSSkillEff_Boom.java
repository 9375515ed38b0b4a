/*
 * Builds an additive-blended explosion burst fired at a point by Play. The constructor stores the
 * start center, creates a particle system fed by this emitter and runs init, which sets how
 * particles look and move, attaches the system to the scene with spawning off, and registers one
 * repeating 0.1 s timer that lives as long as the system. Play turns spawning on and clears isDie;
 * the timer counts ticks only while isDie is false, so isDie and tickCount are the state Play and
 * the timer share.
 */
package com.sr.exorcist.ParticleSystem;

import android.opengl.GLES20;

import org.andengine.engine.handler.timer.ITimerCallback;
import org.andengine.engine.handler.timer.TimerHandler;
import org.andengine.entity.IEntityFactory;
import org.andengine.entity.particle.ParticleSystem;
import org.andengine.entity.particle.emitter.CircleParticleEmitter;
import org.andengine.entity.particle.initializer.AlphaParticleInitializer;
import org.andengine.entity.particle.initializer.BlendFunctionParticleInitializer;
import org.andengine.entity.particle.initializer.ColorParticleInitializer;
import org.andengine.entity.particle.initializer.RotationParticleInitializer;
import org.andengine.entity.particle.initializer.ScaleParticleInitializer;
import org.andengine.entity.particle.initializer.VelocityParticleInitializer;
import org.andengine.entity.particle.modifier.AlphaParticleModifier;
import org.andengine.entity.particle.modifier.ExpireParticleInitializer;
import org.andengine.entity.particle.modifier.ScaleParticleModifier;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.Sprite;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

/**
 * Burst whose spawning is ended by a repeating tick timer on its particle system. Play can be called again to
 * restart it at a new point.
 */
public class PSSkillEff_Boom extends CircleParticleEmitter {
	private ITextureRegion iTRegion;
	private VertexBufferObjectManager pVBufferObjectManager;
	private int tickCount;
	public boolean isDie;
	private Scene mScene;
	public ParticleSystem<Sprite> particleSystemb;
	/**
	 * Last center given to the constructor or Play; mUpdate puts the emitter back there.
	 */
	private float scX,scY;
	public PSSkillEff_Boom(float pCenterX, float pCenterY, float pRadius, ITextureRegion pTextureRegion,
			Scene scene, VertexBufferObjectManager pVertexBufferObjectManager) {
		super(pCenterX, pCenterY, pRadius);
		mScene = scene;
		isDie = true;
		iTRegion = pTextureRegion;
		pVBufferObjectManager = pVertexBufferObjectManager;
		scX = pCenterX;
		scY = pCenterY;
		// 30 to 50 particles per second, at most 80 alive. The factory ignores the passed
		// coordinates and places each new sprite at the emitter's current center.
		particleSystemb = new ParticleSystem<Sprite>(new IEntityFactory<Sprite>() {
			@Override
			public Sprite create(float pX, float pY) {
				return new Sprite(getCenterX(), getCenterY(), iTRegion, pVBufferObjectManager);
			}
		}, this, 30, 50, 80);
		init();
	}

	public void init() {
		particleSystemb.addParticleInitializer(new ColorParticleInitializer<Sprite>(1, 1, 1));
		particleSystemb.addParticleInitializer(new AlphaParticleInitializer<Sprite>(1));
		particleSystemb.addParticleInitializer(new BlendFunctionParticleInitializer<Sprite>(
				GLES20.GL_SRC_ALPHA, GLES20.GL_ONE));
		// Random speed on each axis between -500 and 500 px per second.
		particleSystemb.addParticleInitializer(new VelocityParticleInitializer<Sprite>(-500, 500, -500, 500));
		particleSystemb.addParticleInitializer(new RotationParticleInitializer<Sprite>(0.0f, 360.0f));
		// Starting scale is picked between 0.1 and 0.5; the scale modifier below then drives it
		// from 0.5 to 1.5 across the particle's 0.5 s life.
		particleSystemb.addParticleInitializer(new ScaleParticleInitializer<Sprite>(0.1f, 0.5f));
		particleSystemb.addParticleInitializer(new ExpireParticleInitializer<Sprite>(0.5f));
		particleSystemb.addParticleModifier(new ScaleParticleModifier<Sprite>(0.0f, 0.5f, 0.5f, 1.5f));
		// Alpha falls from 1 toward 0.5 over 1 s, but particles expire at 0.5 s, so they end at 1
		// + (0.5 - 1) × 0.5 = 0.75.
		particleSystemb.addParticleModifier(new AlphaParticleModifier<Sprite>(0.0f, 1f, 1, 0.5f));
		mScene.attachChild(particleSystemb);
		particleSystemb.setZIndex(5);
		// Spawning stays off until Play.
		particleSystemb.setParticlesSpawnEnabled(false);
		// Counts 100 ms ticks of engine time while playing and stops spawning after the fifth
		particleSystemb.registerUpdateHandler(new TimerHandler(0.1f, true, new ITimerCallback() {
			@Override
			public void onTimePassed(TimerHandler pTimerHandler) {
				if (!isDie) {
					tickCount++;
					// Ticks follow the timer's own phase, not the Play call, so the first one can
					// arrive under 100 ms after Play; ending on the fifth gives a burst of about
					// 0.4 to 0.5 s.
					if (tickCount > 4) {
						isDie = true;
						if(particleSystemb!=null){
						particleSystemb.setParticlesSpawnEnabled(false);}

					}
				}
			}
		}));
	}
	/**
	 * Left empty, so this emitter writes no offset into the array the particle system passes in.
	 */
	@Override
	public void getPositionOffset(float[] pPositionOffset) {

	}
	/**
	 * Moves the emitter back to the last point stored by the constructor or Play.
	 */
	protected void mUpdate() {
		this.setCenter(scX, scY);
	}

	public void Play(float x,float y) {
		particleSystemb.setParticlesSpawnEnabled(true);
		this.setCenter(x, y);
		scX = x;
		scY = y;
		// tickCount is reset before isDie clears, so the timer cannot count ticks left from the last
		// burst and stop the new one at once.
		tickCount = 0;
		isDie = false;
	}

}
