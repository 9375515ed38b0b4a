// Stand-in for AndEngine (GLES2): horizontal text alignment.
package org.andengine.util;

public enum HorizontalAlign {
	/**
	 * No RIGHT here, unlike AndEngine.
	 */
	LEFT, CENTER
}
