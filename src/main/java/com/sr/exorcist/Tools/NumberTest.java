/*
 * Builds a rectangle carrying one animated sprite at its origin that steps through every tile of
 * the given region, 1000 ms per frame, looping forever.
 */
package com.sr.exorcist.Tools;

import org.andengine.entity.primitive.Rectangle;
import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.opengl.texture.region.ITiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class NumberTest extends Rectangle {

	public NumberTest(float pX, float pY, float pWidth, float pHeight,
			VertexBufferObjectManager pVertexBufferObjectManager,
			ITiledTextureRegion pTiledTextureRegion) {
		super(pX, pY, pWidth, pHeight, pVertexBufferObjectManager);
		AnimatedSprite as = new AnimatedSprite(0, 0, pTiledTextureRegion, pVertexBufferObjectManager);
		as.animate(1000, true);
		attachChild(as);
	}

}
