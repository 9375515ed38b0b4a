/*
 * Shows a one-off touch marker: a sprite that attaches itself to the given scene when built, draws
 * additively, grows from scale 0 to 2 in 0.1 s while its alpha fades from 0.8 to 0 over 1 s, and
 * sets isDie after 3 s. It never detaches itself; isDie is only a flag.
 */
package com.sr.exorcist.ParticleSystem;

import android.opengl.GLES20;

import org.andengine.engine.handler.timer.ITimerCallback;
import org.andengine.engine.handler.timer.TimerHandler;
import org.andengine.entity.modifier.AlphaModifier;
import org.andengine.entity.modifier.ParallelEntityModifier;
import org.andengine.entity.modifier.ScaleModifier;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.Sprite;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class TouchEff extends Sprite {
	public boolean isDie = false;
	public Scene scene;

	public TouchEff(float pX, float pY,
			ITextureRegion pTextureRegion,
			VertexBufferObjectManager pVertexBufferObjectManager,Scene scene) {
		super(pX, pY, pTextureRegion, pVertexBufferObjectManager);
		this.scene = scene;
		this.setBlendFunction(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE);
		scene.attachChild(this);
		registerEntityModifier(new ParallelEntityModifier(new ScaleModifier(0.1f, 0, 2f),new AlphaModifier(1f, 0.8f, 0f)));
		// The alpha fade ends after 1 s, so the sprite sits invisible for the last 2 s before
		// isDie is set.
		this.registerUpdateHandler(new TimerHandler(3f, new ITimerCallback() {
			
			@Override
			public void onTimePassed(TimerHandler pTimerHandler) {
				isDie = true;
			}
		}));
	}
}
