package com.sr.exorcist.ParticleSystem;

import android.opengl.GLES20;

import com.sr.exorcist.Scenes.ScenePlay;
import com.sr.spriteWarmmfree.GameActivity;

import org.andengine.engine.handler.timer.ITimerCallback;
import org.andengine.engine.handler.timer.TimerHandler;
import org.andengine.entity.IEntityFactory;
import org.andengine.entity.particle.ParticleSystem;
import org.andengine.entity.particle.emitter.CircleParticleEmitter;
import org.andengine.entity.particle.initializer.AccelerationParticleInitializer;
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


/**
 * Projectile trail that moves its own emitter across the scene from a timer on its particle
 * system. Once it passes an x threshold it triggers the hit effects.
 */
public class PSSkillEff_Npc extends CircleParticleEmitter {

	private VertexBufferObjectManager pVertexBufferObjectManager;

	public ParticleSystem<Sprite> particleSystem;

	private ITextureRegion pTextureRegion;

	private ScenePlay mScene;

	private float speed;

	private float speedPlus;

	public boolean isYouMove;

	public volatile boolean isDie;
	
	public int style;

	public PSSkillEff_Npc(float pCenterX, float pCenterY, float pRadius,
			ScenePlay scenePlay, ITextureRegion iTextureRegion,
			boolean isyouMove,int style) {
		super(pCenterX, pCenterY, pRadius);
		pTextureRegion = iTextureRegion;
		mScene = scenePlay;
		pVertexBufferObjectManager = mScene.mEngine
				.getVertexBufferObjectManager();
		this.style = style;
		isDie = true;
		isYouMove = isyouMove;
		speed = 0;
		speedPlus=0.1f;
		initthis();
		InitSystem();
	}

	private void initthis() {
		// Sprites spawn at the emitter center regardless of px and py. It spawns 80 to 90
		// particles per second with up to 180 alive.
		particleSystem = new ParticleSystem<Sprite>(
				new IEntityFactory<Sprite>() {
					@Override
					public Sprite create(final float pX, final float pY) {
						return new Sprite(getCenterX(), getCenterY(),
								pTextureRegion, pVertexBufferObjectManager);
					}
				}, this, 80, 90, 180);
	}

	private void InitSystem() {
		setParticle();
		
		particleSystem.setParticlesSpawnEnabled(false);
		
		particleSystem.setZIndex(5);
		mScene.attachChild(particleSystem);
		Play();
	}

	private void Play() {
		// Polls every 10 ms of engine time on the engine's update thread, for as long as the
		// particle system is in the scene. It idles while isDie is true.
		particleSystem.registerUpdateHandler(new TimerHandler(0.01f, true, new ITimerCallback() {
			@Override
			public void onTimePassed(TimerHandler pTimerHandler) {
				if (!isDie) {
					mUpdate();
				}
			}
		}));
	}

	public void setParticle() {
		particleSystem.addParticleInitializer(new BlendFunctionParticleInitializer<Sprite>(
				GLES20.GL_SRC_ALPHA, GLES20.GL_ONE));
		// Velocity is chosen from isYouMove at construction. A later rePlay that changes isYouMove
		// does not swap it.
		if (!isYouMove) {
			particleSystem.addParticleInitializer(new VelocityParticleInitializer<Sprite>(500f,-50f,100f,-100f));
		} else {
			particleSystem.addParticleInitializer(new VelocityParticleInitializer<Sprite>(50f,-500f,100f,-100f));
		}
		
		particleSystem.addParticleInitializer(new AccelerationParticleInitializer<Sprite>(5,-5));
		// random rotation 0-360, except for styles 60 and 62
		if(style!=60&&style!=62){
		particleSystem.addParticleInitializer(new RotationParticleInitializer<Sprite>(0.0f, 360.0f));}
		particleSystem.addParticleInitializer(new ColorParticleInitializer<Sprite>(1, 1, 1));

		particleSystem.addParticleInitializer(new ExpireParticleInitializer<Sprite>(0.5f));
		particleSystem.addParticleModifier(new ScaleParticleModifier<Sprite>(0, 0.5f, 1f, 0.5f));
		particleSystem.addParticleModifier(new ColorParticleModifier<Sprite>(0.1f, 0.5f, 1f, 1f, 1f, 1, 0.9f, 0.1f));
		particleSystem.addParticleModifier(new AlphaParticleModifier<Sprite>(0, 1, 1, 0.8f));
			
	}

	/**
	 * Each tick adds speedPlus to speed, then adds speed to x. After rePlay (speed 1, step 1), a
	 * rightward shot moves 2+3+…+11 = 65 px in ten ticks. A leftward one moves 0, -1, … -9 = -45
	 * px, because speed starts positive and first drops to zero.
	 */
	public void mUpdate() {
		if (isDie) {
			return;
		}
		if (isYouMove) {
			// moving right: hits the npc past x = 850
			speed+=speedPlus;
			if (this.getCenterX() > 850) {
				particleSystem.setParticlesSpawnEnabled(false);
				
				// isDie is set first so the timer stops calling mUpdate and the hit runs only
				// once.
				isDie = true;
				deteThis();
				mScene.addEffBoom(800, 100);
				ScenePlay.npc.setAction((byte) 4);
				particleSystem.detachChildren();
				System.gc();
				GameActivity.musicMsg.playSound(11);
			}
		} else {
			// moving left: hits the hero below x = 50
			speed-=speedPlus;
			if (this.getCenterX() < 50) {
				particleSystem.setParticlesSpawnEnabled(false);
				isDie = true;
				deteThis();
				mScene.addEffBoom(100, 100);
				ScenePlay.hero.setAction((byte) 4);
				particleSystem.detachChildren();
				System.gc();
				GameActivity.musicMsg.playSound(7);
			}
		}
		this.setCenter(this.getCenterX() + speed,
				this.getCenterY());
	}

	private void deteThis() {
	}

	public void Update() {
	}

	/**
	 * Resets speed and step to 1 whatever the constructor set. The direction only picks the
	 * threshold and the sign of the step.
	 */
	public void rePlay(int x, int y,boolean isYouMove) {
		speed = 1f;
		speedPlus=1f;
		isDie = false;
		this.isYouMove = isYouMove;
		this.setCenter(x, y);
		particleSystem.setParticlesSpawnEnabled(true);
	}
}
