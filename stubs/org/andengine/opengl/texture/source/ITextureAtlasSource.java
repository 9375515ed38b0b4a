// Stand-in for AndEngine (GLES2): an image placed at a position in a texture atlas.
package org.andengine.opengl.texture.source;

public interface ITextureAtlasSource {
	int getTextureX();

	int getTextureY();

	void setTextureX(int pTextureX);

	void setTextureY(int pTextureY);

	int getTextureWidth();

	int getTextureHeight();
}
