// Stand-in for AndEngine (GLES2): the set of loaded textures; nothing is uploaded.
package org.andengine.opengl.texture;

import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public class TextureManager {
	private final Set<ITexture> mTexturesLoaded = ConcurrentHashMap.newKeySet();

	/** Returns whether the texture was not loaded before. */
	public boolean loadTexture(ITexture pTexture) {
		return mTexturesLoaded.add(pTexture);
	}

	/** Returns whether the texture was loaded before. */
	public boolean unloadTexture(ITexture pTexture) {
		return mTexturesLoaded.remove(pTexture);
	}
}
