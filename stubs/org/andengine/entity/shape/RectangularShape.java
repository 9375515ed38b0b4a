// Stand-in for AndEngine (GLES2): an entity with width and height, hit-tested in scene coordinates; draws nothing.
package org.andengine.entity.shape;

import org.andengine.entity.Entity;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

/** Scale and rotation centres start at the middle. Hit tests go through all parents and ignore visibility. */
public abstract class RectangularShape extends Entity implements IShape {
	private final VertexBufferObjectManager mVertexBufferObjectManager;
	private volatile float mWidth, mHeight;

	public RectangularShape(float pX, float pY, float pWidth, float pHeight,
			VertexBufferObjectManager pVertexBufferObjectManager) {
		super(pX, pY);
		mWidth = pWidth;
		mHeight = pHeight;
		mVertexBufferObjectManager = pVertexBufferObjectManager;
		setScaleCenter(pWidth / 2, pHeight / 2);
		setRotationCenter(pWidth / 2, pHeight / 2);
	}

	@Override
	public float getWidth() {
		return mWidth;
	}

	@Override
	public float getHeight() {
		return mHeight;
	}

	protected void setSize(float pWidth, float pHeight) {
		mWidth = pWidth;
		mHeight = pHeight;
	}

	public VertexBufferObjectManager getVertexBufferObjectManager() {
		return mVertexBufferObjectManager;
	}

	/** Blending is only drawn, so nothing is kept. */
	public void setBlendFunction(int pBlendFunctionSource, int pBlendFunctionDestination) {
	}

	/** The scene point lies inside the rectangle (edges included). */
	@Override
	public boolean contains(float pX, float pY) {
		float[] local = convertSceneToLocalCoordinates(pX, pY);
		return local[0] >= 0 && local[0] <= mWidth && local[1] >= 0 && local[1] <= mHeight;
	}

	/** The scene-space bounding boxes overlap (touching edges do not count). */
	@Override
	public boolean collidesWith(IShape pOtherShape) {
		// Rotated shapes are compared by axis-aligned boxes, so corners may collide here where
		// AndEngine's outline check finds none.
		float[] a = getSceneBounds(this), b = getSceneBounds(pOtherShape);
		return a[0] < b[2] && b[0] < a[2] && a[1] < b[3] && b[1] < a[3];
	}

	private static float[] getSceneBounds(IShape pShape) {
		float[] bounds = { Float.MAX_VALUE, Float.MAX_VALUE, -Float.MAX_VALUE, -Float.MAX_VALUE };
		for (int i = 0; i < 4; i++) {
			float[] p = pShape.convertLocalToSceneCoordinates(i % 2 * pShape.getWidth(), i / 2 * pShape.getHeight());
			bounds[0] = Math.min(bounds[0], p[0]);
			bounds[1] = Math.min(bounds[1], p[1]);
			bounds[2] = Math.max(bounds[2], p[0]);
			bounds[3] = Math.max(bounds[3], p[1]);
		}
		return bounds;
	}
}
