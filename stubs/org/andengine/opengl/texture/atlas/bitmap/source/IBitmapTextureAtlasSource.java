// Stand-in for AndEngine (GLES2): a bitmap image placed in a texture atlas.
package org.andengine.opengl.texture.atlas.bitmap.source;

import org.andengine.opengl.texture.source.ITextureAtlasSource;

/**
 * Empty here; AndEngine's declares onLoadBitmap.
 */
public interface IBitmapTextureAtlasSource extends ITextureAtlasSource {
}
