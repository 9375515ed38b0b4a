// Stand-in for AndEngine (GLES2): colour conversions.
package org.andengine.util.color;

public class ColorUtils {
	/** Hue in degrees, saturation and value from 0 to 1; opaque ARGB. */
	public static int convertHSVToARGBPackedInt(float pHue, float pSaturation, float pValue) {
		float chroma = pValue * pSaturation;
		float sector = (pHue % 360 + 360) % 360 / 60;
		float second = chroma * (1 - Math.abs(sector % 2 - 1));
		float red = 0, green = 0, blue = 0;
		switch ((int) sector) {
		case 0: red = chroma; green = second; break;
		case 1: red = second; green = chroma; break;
		case 2: green = chroma; blue = second; break;
		case 3: green = second; blue = chroma; break;
		case 4: red = second; blue = chroma; break;
		default: red = chroma; blue = second; break;
		}
		float m = pValue - chroma;
		return 0xFF000000 | Math.round((red + m) * 255) << 16 | Math.round((green + m) * 255) << 8
				| Math.round((blue + m) * 255);
	}

	public static Color convertARGBPackedIntToColor(int pARGBPackedInt) {
		return new Color((pARGBPackedInt >> 16 & 0xFF) / 255f, (pARGBPackedInt >> 8 & 0xFF) / 255f,
				(pARGBPackedInt & 0xFF) / 255f, (pARGBPackedInt >>> 24) / 255f);
	}
}
