// Stand-in for AndEngine (GLES2): a texture; nothing is uploaded.
package org.andengine.opengl.texture;

public interface ITexture {
	int getWidth();

	int getHeight();

	void load();

	void unload();
}
