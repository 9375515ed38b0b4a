// Stand-in for AndEngine (GLES2): a touch in scene coordinates (960x540 camera space).
package org.andengine.input.touch;

/** Build one with {@link #obtain(float, float, int)} and hand it to Scene.onSceneTouchEvent. */
public class TouchEvent {
	public static final int ACTION_DOWN = 0;
	public static final int ACTION_UP = 1;
	public static final int ACTION_MOVE = 2;

	private final float mX, mY;
	private final int mAction;

	private TouchEvent(float pX, float pY, int pAction) {
		mX = pX;
		mY = pY;
		mAction = pAction;
	}

	public static TouchEvent obtain(float pX, float pY, int pAction) {
		// A new event every call; AndEngine's obtain hands out pooled, recycled events.
		return new TouchEvent(pX, pY, pAction);
	}

	public float getX() {
		return mX;
	}

	public float getY() {
		return mY;
	}

	public int getAction() {
		return mAction;
	}
}
