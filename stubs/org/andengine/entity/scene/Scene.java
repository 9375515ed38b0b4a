// Stand-in for AndEngine (GLES2): root of an entity tree with a touch listener; draws nothing.
package org.andengine.entity.scene;

import org.andengine.entity.Entity;
import org.andengine.input.touch.TouchEvent;

public class Scene extends Entity {
	private volatile IOnSceneTouchListener mOnSceneTouchListener;

	public Scene() {
	}

	public void setOnSceneTouchListener(IOnSceneTouchListener pOnSceneTouchListener) {
		mOnSceneTouchListener = pOnSceneTouchListener;
	}

	/** Delivers a touch (scene coordinates) to the listener. Returns whether it was handled. */
	public boolean onSceneTouchEvent(TouchEvent pSceneTouchEvent) {
		IOnSceneTouchListener listener = mOnSceneTouchListener;
		return listener != null && listener.onSceneTouchEvent(this, pSceneTouchEvent);
	}

	/** A background is only drawn, so nothing is kept. */
	public void setBackgroundEnabled(boolean pEnabled) {
	}

	/** No child scene can be set here, so there is none to clear. */
	public void clearChildScene() {
	}
}
