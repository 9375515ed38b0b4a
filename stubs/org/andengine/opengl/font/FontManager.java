// Stand-in for AndEngine (GLES2): the set of loaded fonts.
package org.andengine.opengl.font;

import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public class FontManager {
	private final Set<IFont> mFonts = ConcurrentHashMap.newKeySet();

	public void loadFont(IFont pFont) {
		mFonts.add(pFont);
	}

	public void unloadFont(IFont pFont) {
		mFonts.remove(pFont);
	}
}
