// Stand-in for AndEngine (GLES2): stretch the camera over the screen; nothing is drawn.
package org.andengine.engine.options.resolutionpolicy;

public class FillResolutionPolicy implements IResolutionPolicy {
}
