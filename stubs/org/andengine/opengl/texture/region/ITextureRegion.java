// Stand-in for AndEngine (GLES2): a rectangle of a texture.
package org.andengine.opengl.texture.region;

public interface ITextureRegion {
	float getTextureX();

	float getTextureY();

	float getWidth();

	float getHeight();
}
