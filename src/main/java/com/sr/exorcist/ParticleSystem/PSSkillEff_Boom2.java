/*
 * Builds an additive-blended burst that a caller fires at a point with Play. The constructor only
 * creates the particle system fed by this emitter; init must then be called once before Play,
 * since it sets how particles look and move, turns spawning off and attaches the system to the
 * scene. Play moves the emitter, turns spawning on and registers a one-shot 0.5 s timer that turns
 * spawning off, sets isDie and removes itself.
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

public class PSSkillEff_Boom2  extends CircleParticleEmitter{
	private ITextureRegion iTRegion;
	private VertexBufferObjectManager pVBufferObjectManager;
	public boolean isDie;
	private ScenePlay mScene;
	public ParticleSystem<Sprite> particleSystemo;

	public PSSkillEff_Boom2(float pCenterX, float pCenterY, float pRadius, ITextureRegion pTextureRegion,
			ScenePlay scene, VertexBufferObjectManager pVertexBufferObjectManager) {
		super(pCenterX, pCenterY, pRadius);
		mScene = scene;
		isDie = true;
		iTRegion = pTextureRegion;
		pVBufferObjectManager = pVertexBufferObjectManager;
		// Spawns 10 to 20 particles per second with at most 30 alive; sprites are created at the
		// coordinates the system passes in.
		particleSystemo = new ParticleSystem<Sprite>(new IEntityFactory<Sprite>() {
			@Override
			public Sprite create(float px, float py) {
				return new Sprite(px, py, iTRegion, pVBufferObjectManager);
			}
		}, this, 10, 20, 30);
	}
	/**
	 * Call exactly once, after construction and before Play; a second call adds every initializer
	 * and modifier again.
	 */
	public void init() {
		particleSystemo.addParticleInitializer(new BlendFunctionParticleInitializer<Sprite>(
				GLES20.GL_SRC_ALPHA,
				GLES20.GL_ONE));

		particleSystemo.addParticleInitializer(new ColorParticleInitializer<Sprite>(1, 1, 1));

		particleSystemo.addParticleInitializer(new AlphaParticleInitializer<Sprite>(1));

		particleSystemo.addParticleInitializer(new VelocityParticleInitializer<Sprite>(300f,-300f,300f,-300f));

		particleSystemo.addParticleInitializer(new RotationParticleInitializer<Sprite>(0.0f, 360.0f));

		particleSystemo.addParticleInitializer(new ExpireParticleInitializer<Sprite>(0.5f));

		// During the first 0.3 s the scale grows from 1.0 to 1.5.
		particleSystemo.addParticleModifier(new ScaleParticleModifier<Sprite>(0.0f, 0.3f, 1.0f, 1.5f));

		// From 0.1 s to 0.3 s the tint goes from (1, 0.1, 0.1) to (1, 1, 1) in red, green, blue,
		// red turning white; at 0.2 s it is (1, 0.55, 0.55).
		particleSystemo.addParticleModifier(new ColorParticleModifier<Sprite>(0.1f, 0.3f, 1f, 1f, 0.1f, 1f, 0.1f, 1f));

		// Alpha eases from 1 to 0.8 over the first 0.3 s.
		particleSystemo.addParticleModifier(new AlphaParticleModifier<Sprite>(0.0f, 0.3f, 1, 0.8f));
		particleSystemo.setParticlesSpawnEnabled(false);
		mScene.attachChild(particleSystemo);
		particleSystemo.setZIndex(5);
	}

	public void Play(float x,float y){
		particleSystemo.setParticlesSpawnEnabled(true);
		this.setCenter(x, y);
		isDie = false;
		// Each Play adds its own one-shot timer; if Play is called again within 0.5 s, the earlier
		// timer turns spawning off and sets isDie during the newer burst.
		particleSystemo.registerUpdateHandler(new TimerHandler(0.5f, new ITimerCallback() {
			
			@Override
			public void onTimePassed(TimerHandler pTimerHandler) {
					
				isDie = true;
				particleSystemo.setParticlesSpawnEnabled(false);
				particleSystemo.unregisterUpdateHandler(pTimerHandler);
				// Prints to standard output when the burst ends, as Play prints when it starts.
				System.out.println(" die - -  ");
			}
		}));
		System.out.println(" play ");
	}

	/**
	 * Empty; the effect advances through the particle system's updates and the timer registered in
	 * Play.
	 */
	public void Update() {
	}

}
