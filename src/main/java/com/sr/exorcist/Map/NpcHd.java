/*
 * A monster sprite on the map that stays hidden for its first 2 seconds, then appears when a
 * one-shot timer fires. Its invisible 10x10 child rectangle at (25, 20) is the hit box that HeroHd
 * tests for collisions, and npc holds the number of the monster to meet.
 */
package com.sr.exorcist.Map;

import org.andengine.engine.handler.timer.ITimerCallback;
import org.andengine.engine.handler.timer.TimerHandler;
import org.andengine.entity.primitive.Rectangle;
import org.andengine.entity.sprite.Sprite;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class NpcHd extends Sprite {
	public int npc;
	public Rectangle rectangle;

	public NpcHd(float pX, float pY, ITextureRegion pTextureRegion,
			VertexBufferObjectManager pVertexBufferObjectManager, int npc) {
		super(pX, pY, pTextureRegion, pVertexBufferObjectManager);
		this.npc = npc;
		this.setVisible(false);
		registerUpdateHandler(new TimerHandler(2, new ITimerCallback() {

			@Override
			public void onTimePassed(TimerHandler pTimerHandler) {
				NpcHd.this.setVisible(true);
			}

		}));
		rectangle = new Rectangle(25, 20, 10, 10, pVertexBufferObjectManager);
		rectangle.setVisible(false);
		this.attachChild(rectangle);

	}

}
