// Stand-in for AndEngine (GLES2): a texture made of sources at given positions.
package org.andengine.opengl.texture.atlas;

import org.andengine.opengl.texture.ITexture;
import org.andengine.opengl.texture.source.ITextureAtlasSource;

public interface ITextureAtlas<S extends ITextureAtlasSource> extends ITexture {
	/** Places the source at (x, y); throws IllegalArgumentException if it would cross the atlas's edge. */
	void addTextureAtlasSource(S pTextureAtlasSource, int pTextureX, int pTextureY);

	void clearTextureAtlasSources();
}
