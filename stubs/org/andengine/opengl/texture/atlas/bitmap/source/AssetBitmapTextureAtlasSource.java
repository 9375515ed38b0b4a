// Stand-in for AndEngine (GLES2): an image asset; only its width and height are read.
package org.andengine.opengl.texture.atlas.bitmap.source;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;

import android.content.Context;
import android.graphics.BitmapFactory;

/**
 * Reads PNG and JPEG sizes from the file header (other formats through BitmapFactory bounds decoding). A missing
 * or unreadable asset throws IllegalArgumentException wrapping the IOException.
 */
public class AssetBitmapTextureAtlasSource implements IBitmapTextureAtlasSource {
	private final int mWidth, mHeight;
	private volatile int mTextureX, mTextureY;

	private AssetBitmapTextureAtlasSource(int pWidth, int pHeight) {
		mWidth = pWidth;
		mHeight = pHeight;
	}

	/**
	 * AndEngine's create takes an AssetManager, reads bounds through BitmapFactory for every
	 * format and logs a failed open rather than throwing; this source also cannot load its pixels.
	 */
	public static AssetBitmapTextureAtlasSource create(Context pContext, String pAssetPath) {
		try (InputStream in = pContext.getAssets().open(pAssetPath)) {
			int[] size = readSize(new DataInputStream(in));
			if (size == null) {
				try (InputStream again = pContext.getAssets().open(pAssetPath)) {
					BitmapFactory.Options options = new BitmapFactory.Options();
					options.inJustDecodeBounds = true;
					BitmapFactory.decodeStream(again, null, options);
					size = new int[] { options.outWidth, options.outHeight };
				}
			}
			if (size[0] <= 0 || size[1] <= 0) {
				throw new IOException("Unreadable image: " + pAssetPath);
			}
			return new AssetBitmapTextureAtlasSource(size[0], size[1]);
		} catch (IOException e) {
			throw new IllegalArgumentException("Failed loading asset: " + pAssetPath, e);
		}
	}

	/** {width, height} from a PNG IHDR or a JPEG SOF marker, or null for other formats. */
	private static int[] readSize(DataInputStream pIn) throws IOException {
		int magic = pIn.readUnsignedShort();
		if (magic == 0x8950) { // PNG: 8-byte signature, IHDR length and type, then width and height.
			pIn.skipBytes(14);
			return new int[] { pIn.readInt(), pIn.readInt() };
		}
		if (magic != 0xFFD8) {
			return null;
		}
		while (true) { // JPEG: walk the segments up to a start-of-frame.
			int marker = pIn.readUnsignedShort();
			while (marker == 0xFFFF) { // fill bytes
				marker = 0xFF00 | pIn.readUnsignedByte();
			}
			int length = pIn.readUnsignedShort();
			if (marker >= 0xFFC0 && marker <= 0xFFCF && marker != 0xFFC4 && marker != 0xFFC8 && marker != 0xFFCC) {
				pIn.readUnsignedByte(); // precision
				int height = pIn.readUnsignedShort();
				return new int[] { pIn.readUnsignedShort(), height };
			}
			pIn.skipBytes(length - 2);
		}
	}

	@Override
	public int getTextureX() {
		return mTextureX;
	}

	@Override
	public int getTextureY() {
		return mTextureY;
	}

	@Override
	public void setTextureX(int pTextureX) {
		mTextureX = pTextureX;
	}

	@Override
	public void setTextureY(int pTextureY) {
		mTextureY = pTextureY;
	}

	@Override
	public int getTextureWidth() {
		return mWidth;
	}

	@Override
	public int getTextureHeight() {
		return mHeight;
	}
}
