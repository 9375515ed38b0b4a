/*
 * Sets each progress field of GameDate and HeroDate to a distinctive value and enters the map. It
 * takes a progress() snapshot, clears the fields and boots again, then expects the same snapshot
 * on the menu.
 */
package com.sr.spriteWarmmfree;

import static org.junit.Assert.*;

import com.sr.exorcist.Element.GameDate;
import com.sr.exorcist.Hero.HeroDate;

import java.util.Arrays;

import org.junit.Test;

public class SaveTest extends GameTest {
	/**
	 * Joins the tracked fields into one string in a fixed order so that one comparison covers them
	 * all: the twelve scalars as a list, then mmStorey1, myBox and the four HeroDate level arrays.
	 */
	private static String progress() {
		return Arrays.asList(GameDate.MoJing, GameDate.mPotential, GameDate.mHuifu, GameDate.mKuangBao,
				GameDate.mChengJie, GameDate.mLingZhu, GameDate.week, GameDate.mMapLv, GameDate.Heroat, GameDate.mAss,
				GameDate.mmStorey2, GameDate.isFirstTishi) + Arrays.toString(GameDate.mmStorey1)
				+ Arrays.deepToString(GameDate.myBox) + Arrays.deepToString(new int[][] { HeroDate.HuoLv,
						HeroDate.BingLv, HeroDate.LeiLv, HeroDate.ZhiliaoLv });
	}

	@Test
	public void progressSavedOnEnteringTheMapIsReadBackOnTheNextStart() {
		toMenu();
		GameDate.MoJing = 321;
		GameDate.mPotential = 9;
		GameDate.mHuifu = 7;
		GameDate.mKuangBao = 8;
		GameDate.mChengJie = 6;
		GameDate.mLingZhu = 2;
		GameDate.week = 7;
		GameDate.mAss = 3;
		GameDate.mmStorey1[4] = 3;
		GameDate.mmStorey2 = 4;
		GameDate.myBox[1][1] = false;
		GameDate.isFirstTishi = false;
		HeroDate.BingLv[1] = 2;
		HeroDate.ZhiliaoLv[1] = 3;
		tap(423, 296); // adventure: the intro, whose second tap leads on to the map
		waitState(6);
		tick(1.1f);
		tap(885, 494);
		tick(0.1f);
		tap(885, 494);
		waitState(4);
		String saved = progress();
		// Read in progress()'s order, this prefix holds the values set above plus mMapLv 1 and
		// Heroat 0, which the test leaves alone.
		assertTrue(saved, saved.startsWith("[321, 9, 7, 8, 6, 2, 7, 1, 0, 3, 4, false]"));

		endGame();
		// Every field set above gets a value other than the saved one, so the final equality can
		// only come from data read back on boot.
		GameDate.MoJing = GameDate.mPotential = GameDate.mHuifu = GameDate.mKuangBao = GameDate.mChengJie = GameDate.mLingZhu = GameDate.mAss = GameDate.week = GameDate.mmStorey2 = 0;
		GameDate.mmStorey1 = new int[33];
		GameDate.myBox = new boolean[3][3];
		GameDate.isFirstTishi = true;
		HeroDate.BingLv = new int[5];
		HeroDate.ZhiliaoLv = new int[5];
		boot();
		toMenu();
		assertEquals(saved, progress());
	}
}
