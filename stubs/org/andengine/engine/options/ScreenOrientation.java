// Stand-in for AndEngine (GLES2): screen orientation option.
package org.andengine.engine.options;

public enum ScreenOrientation {
	/**
	 * This is the only value here. AndEngine's enum also has LANDSCAPE_SENSOR, PORTRAIT_FIXED and
	 * PORTRAIT_SENSOR.
	 */
	LANDSCAPE_FIXED
}
