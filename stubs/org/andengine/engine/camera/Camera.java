// Stand-in for AndEngine (GLES2): the camera rectangle; nothing is drawn through it, so it keeps nothing.
package org.andengine.engine.camera;

public class Camera {
	public Camera(float pX, float pY, float pWidth, float pHeight) {
	}
}
