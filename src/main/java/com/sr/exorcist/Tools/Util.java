package com.sr.exorcist.Tools;

import com.sr.exorcist.Static.Constant;

import org.andengine.entity.sprite.Sprite;
import org.andengine.util.color.Color;
import org.andengine.util.color.ColorUtils;

public class Util {
	private final static int FLING_MIN_DISTANCE = 50;
	private final static int FLING_MIN_VELOCITY = 0;

	/**
	 * digitSprites is indexed by digit value, one sprite per digit 0..9. A repeated digit moves the same
	 * sprite twice, so only its last position stays. For 33, digitSprites[3] ends at x + jianju.
	 */
	public static void drawNumber(Sprite[] digitSprites, int life, float x,float y,int jianju) {
		String sLife = life + "";
		int length = sLife.length();
		for (int i = 0; i < length; i++) {
			digitSprites[sLife.charAt(i)-48].setPosition(jianju*i+x, y);
		}
		
	}
	
	

	public static final Color convertHSVToColor(float pHue, float pSaturation,
			float pValue) {

		return ColorUtils
				.convertARGBPackedIntToColor(ColorUtils
						.convertHSVToARGBPackedInt(pHue, pSaturation, pValue));

	}

	// 计算两点直接的距离
	public static float length(float x1, float y1, float x2, float y2) {
		float dx;
		float dy;
		if (x1 > x2) {
			dx = x1 - x2;
		} else {
			dx = x2 - x1;
		}
		if (y1 > y2) {
			dy = y1 - y2;
		} else {
			dy = y2 - y1;
		}
		return (float) Math.sqrt(dx * dx + dy * dy);
	}

	// 0: no move, 1: left, 2: right, 3: y decreasing, 4: y increasing
	public static int getDirection(float x1, float y1, float x2, float y2) {

		int direction = 0;
		float xdis = Math.abs(x1 - x2);
		float ydis = Math.abs(y1 - y2);
		// Moves of 50 px or less on both axes return 0.
		if (xdis > FLING_MIN_DISTANCE || ydis > FLING_MIN_DISTANCE) {

			// 判断是靠近横轴或者纵轴
			if (xdis > ydis) { // 横轴
				if (x2 > x1) {
					direction = Constant.DRI_RIGHT;

				} else {
					direction = Constant.DRI_LEFT;
				}
			} else {
				if (y2 > y1) {
					direction = Constant.DRI_DOWN;
				} else {
					direction = Constant.DRI_UP;
				}
			}
		}

		return direction;

	}

}
