/*
 * A rectangle drawn at 0.7 alpha that stores a point 50 pixels right and below its starting
 * corner; a rectangle placed at (120, 300) returns (170, 350). The point is fixed at construction
 * and truncated to int, and getCent returns a new array on each call.
 */
package com.sr.exorcist.Map;

import org.andengine.entity.primitive.Rectangle;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class RectKey extends Rectangle {
	private int centx, centy;

	public RectKey(float pX, float pY, float pWidth, float pHeight,
			VertexBufferObjectManager pVertexBufferObjectManager) {
		super(pX, pY, pWidth, pHeight, pVertexBufferObjectManager);
		this.setAlpha(0.7f);
		this.centx = (int) (getX() + 50);
		this.centy = (int) (getY() + 50);
	}

	public int[] getCent() {
		return new int[] { centx, centy };
	}

}
