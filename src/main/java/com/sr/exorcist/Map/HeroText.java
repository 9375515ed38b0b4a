/*
 * A sprite that only passes its position, texture region and vertex buffer to Sprite and adds no
 * behaviour.
 */
package com.sr.exorcist.Map;

import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.sprite.vbo.ISpriteVertexBufferObject;
import org.andengine.opengl.texture.region.ITextureRegion;

public class HeroText extends Sprite {
	public HeroText(float pX, float pY, ITextureRegion pTextureRegion,
			ISpriteVertexBufferObject pVertexBufferObject) {
		super(pX, pY, pTextureRegion, pVertexBufferObject);
	}

}
