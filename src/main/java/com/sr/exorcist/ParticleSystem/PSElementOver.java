/*
 * Builds a short additive-blended burst of sprites that a caller fires at a point with Play. The
 * class is its own circle emitter: the constructor creates a particle system fed by this emitter,
 * then runs init, which sets how particles look and move and attaches the system to the scene with
 * spawning off. Play moves the emitter and turns spawning on; a timer on the particle system turns
 * spawning off 0.5 s later and sets isDie.
 */
package com.sr.exorcist.ParticleSystem;

import android.opengl.GLES20;

import com.sr.exorcist.Scenes.ScenePlay;

import org.andengine.engine.handler.timer.ITimerCallback;
import org.andengine.engine.handler.timer.TimerHandler;
import org.andengine.entity.IEntityFactory;
import org.andengine.entity.particle.ParticleSystem;
import org.andengine.entity.particle.emitter.CircleParticleEmitter;
import org.andengine.entity.particle.initializer.AlphaParticleInitializer;
import org.andengine.entity.particle.initializer.BlendFunctionParticleInitializer;
import org.andengine.entity.particle.initializer.ColorParticleInitializer;
import org.andengine.entity.particle.initializer.RotationParticleInitializer;
import org.andengine.entity.particle.initializer.VelocityParticleInitializer;
import org.andengine.entity.particle.modifier.AlphaParticleModifier;
import org.andengine.entity.particle.modifier.ColorParticleModifier;
import org.andengine.entity.particle.modifier.ExpireParticleInitializer;
import org.andengine.entity.particle.modifier.ScaleParticleModifier;
import org.andengine.entity.sprite.Sprite;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class PSElementOver extends CircleParticleEmitter {
	private ITextureRegion iTRegion;
	private VertexBufferObjectManager pVBufferObjectManager;
	/**
	 * Starts true; Play clears it and the timer in Play sets it again when the burst ends.
	 */
	public boolean isDie;
	private ScenePlay mScene;
	public ParticleSystem<Sprite> particleSystemo;

	public PSElementOver(float pCenterX, float pCenterY, float pRadius, ITextureRegion pTextureRegion,
			ScenePlay scene, VertexBufferObjectManager pVertexBufferObjectManager) {
		super(pCenterX, pCenterY, pRadius);
		mScene = scene;
		isDie = true;
		iTRegion = pTextureRegion;
		pVBufferObjectManager = pVertexBufferObjectManager;
		// Spawns 10 to 20 particles per second with at most 30 alive at once; each sprite is
		// placed at the coordinates the system hands the factory.
		particleSystemo = new ParticleSystem<Sprite>(new IEntityFactory<Sprite>() {
			@Override
			public Sprite create(float px, float py) {
				return new Sprite(px, py, iTRegion, pVBufferObjectManager);
			}
		}, this, 10, 20, 30);
		// init must run only once per instance, because each call adds another full set of
		// initializers and modifiers.
		init();
	}

	public void init() {
		// SRC_ALPHA with ONE is additive blending, so overlapping particles brighten instead of
		// covering each other.
		particleSystemo.addParticleInitializer(new BlendFunctionParticleInitializer<Sprite>(
				GLES20.GL_SRC_ALPHA,
				GLES20.GL_ONE));

		particleSystemo.addParticleInitializer(new ColorParticleInitializer<Sprite>(1, 1, 1));

		particleSystemo.addParticleInitializer(new AlphaParticleInitializer<Sprite>(1));

		// Each axis gets a random speed bounded by 300 and -300 px per second, so particles spread
		// in every direction.
		particleSystemo.addParticleInitializer(new VelocityParticleInitializer<Sprite>(300f,-300f,300f,-300f));

		particleSystemo.addParticleInitializer(new RotationParticleInitializer<Sprite>(0.0f, 360.0f));

		// Each particle lives 0.5 s, so particles spawned just before the timer fires stay visible
		// for about 0.5 s more.
		particleSystemo.addParticleInitializer(new ExpireParticleInitializer<Sprite>(0.5f));

		// Over the first 0.3 s of a particle's life its scale shrinks from 1.0 to 0.5.
		particleSystemo.addParticleModifier(new ScaleParticleModifier<Sprite>(0.0f, 0.3f, 1.0f, 0.5f));

		// From 0.1 s to 0.3 s the tint moves from (0.9, 0.9, 0.1) to (0.3, 0.5, 1) in red, green,
		// blue; at 0.2 s it is halfway, (0.6, 0.7, 0.55).
		particleSystemo.addParticleModifier(new ColorParticleModifier<Sprite>(0.1f, 0.3f, 0.9f, 0.3f, 0.9f,0.5f, 0.1f, 1f));
		// Alpha only fades from 1 to 0.9 during the first 0.3 s.
		particleSystemo.addParticleModifier(new AlphaParticleModifier<Sprite>(0.0f, 0.3f, 1, 0.9f));

		// Nothing spawns until Play enables it.
		particleSystemo.setParticlesSpawnEnabled(false);
		mScene.attachChild(particleSystemo);
		particleSystemo.setZIndex(5);
	}

	/**
	 * Empty; the burst advances through the particle system's own updates and the timer added in
	 * Play.
	 */
	public void Update() {

	}
	/**
	 * Each call adds another one-shot timer, which removes itself once it fires. A second Play
	 * within 0.5 s is cut short when the earlier call's timer fires.
	 */
	public void Play(float x,float y){
		particleSystemo.setParticlesSpawnEnabled(true);
		// Particles spawn around the emitter's center, so moving it here places the new burst at
		// (x, y).
		this.setCenter(x, y);
		isDie = false;
		// Stop spawning half a second after the burst starts
		particleSystemo.registerUpdateHandler(new TimerHandler(0.5f, new ITimerCallback() {

			@Override
			public void onTimePassed(TimerHandler pTimerHandler) {
					
				isDie = true;
				particleSystemo.setParticlesSpawnEnabled(false);
				// Removing the fired handler keeps one-shot timers from piling up on the particle
				// system over many Play calls.
				particleSystemo.unregisterUpdateHandler(pTimerHandler);
			}
		}));
	}

}
