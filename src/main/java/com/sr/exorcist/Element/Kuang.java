/*
 * A Sprite with explicit width and height, drawn from the given texture region; the constructor
 * only forwards its arguments and adds no behaviour.
 */
package com.sr.exorcist.Element;

import org.andengine.entity.sprite.Sprite;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

/***
 * 选中框：标出棋盘上被选中的宝石
 */
public class Kuang extends Sprite {

	public Kuang(float pX, float pY, float pWidth, float pHeight,
			ITextureRegion pTextureRegion,
			VertexBufferObjectManager pVertexBufferObjectManager) {
		super(pX, pY, pWidth, pHeight, pTextureRegion, pVertexBufferObjectManager);
	}
}
