/*
 * Forwards position, size, texture region and buffer manager unchanged to Sprite; the class adds
 * no state or behaviour of its own.
 */
package com.sr.exorcist.Map;

import org.andengine.entity.sprite.Sprite;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

/***
 * 地图上的宝箱
 */
public class Box extends Sprite {

	public Box(float pX, float pY, float pWidth, float pHeight,
			ITextureRegion pTextureRegion,
			VertexBufferObjectManager pVertexBufferObjectManager) {
		super(pX, pY, pWidth, pHeight, pTextureRegion, pVertexBufferObjectManager);
	}
}
