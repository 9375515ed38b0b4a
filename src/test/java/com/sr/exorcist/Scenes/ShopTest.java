/*
 * Exercises the town shop (GameState 16). It covers item purchases paid in MoJing, with their
 * confirm and shortage dialogs, and purchases 3, 4 and 5, which go through the billing dialog paid
 * or unpaid. It also covers closing back to the town, which frees the shop and its texture atlas.
 */
package com.sr.exorcist.Scenes;

import static org.junit.Assert.*;


import com.sr.exorcist.Element.GameDate;
import com.sr.spriteWarmmfree.GameActivity;
import com.sr.spriteWarmmfree.GameTest;

import org.andengine.entity.text.Text;
import org.junit.Test;

public class ShopTest extends GameTest {
	/** Town (17), then its 物品 button. */
	private void shop() {
		townButton(110, 140, 16);
	}

	/**
	 * As the tests read it, index 4 holds the dialog message, 5 the MoJing count, 0 the badge
	 * grade and 1 an item count.
	 */
	private String text(int i) {
		return ((Text[]) field(GameActivity.sceneShop, "text"))[i].getText().toString();
	}

	@Test
	public void potionsForMojingAndTheShortageNotice() {
		shop();
		tap(233, 229);
		tick(0.35f);
		assertTrue(text(4).startsWith("你将购买恢复药草"));
		tap(864, 30); // ignored while the dialog is open
		tap(396, 404);
		tap(561, 229);
		tap(396, 404);
		assertEquals(16, GameActivity.GameState);
		assertEquals(6, GameDate.mHuifu);
		assertEquals(6, GameDate.mChengJie);
		// MoJing starts at 200, the amount an unpaid order leaves in mojingThroughPurchase5, so
		// the two item purchases cost 50 together.
		assertEquals(150, GameDate.MoJing);
		assertEquals("150", text(5));
		GameDate.MoJing = 29;
		tap(396, 229);
		assertEquals("你的魔晶不足\n售价:30魔晶", text(4));
		tap(396, 404);
		assertEquals(5, GameDate.mKuangBao);
		assertEquals(29, GameDate.MoJing);
	}

	@Test
	public void badgeThroughPurchase4UpToTheTopGrade() {
		shop();
		order(733, 229, 4, false);
		assertEquals(0, GameDate.mLingZhu);
		order(733, 229, 4, true);
		assertEquals(1, GameDate.mLingZhu);
		assertEquals("初级", text(0));
		// Grade 5 is treated as the top: no billing dialog opens and only the notice shows.
		GameDate.mLingZhu = 5;
		tap(733, 229);
		idle();
		assertFalse(GameActivity.isBuilder);
		assertEquals("你已携带最高等级徽章\n无法继续购买!", text(4));
	}

	@Test
	public void mojingThroughPurchase5() {
		shop();
		order(210, 71, 5, false);
		assertEquals(200, GameDate.MoJing);
		order(210, 71, 5, true);
		assertEquals(201, GameDate.MoJing);
		assertEquals("201", text(5));
	}

	@Test
	public void giftPackThroughPurchase3() {
		shop();
		order(877, 451, 3, false);
		assertEquals(5, GameDate.mHuifu);
		order(877, 451, 3, true);
		assertEquals(10, GameDate.mHuifu);
		assertEquals(10, GameDate.mKuangBao);
		assertEquals(10, GameDate.mChengJie);
		assertEquals("10", text(1));
	}

	@Test
	public void closeBackToTheTown() {
		shop();
		SceneShop first = GameActivity.sceneShop;
		tap(864, 30);
		waitState(17);
		assertNull(GameActivity.sceneShop);
		assertFalse(loaded(field(first, "bitmapTextureAtlas")));
		tap(110, 140);
		assertEquals(16, GameActivity.GameState);
		// Reopening builds a new SceneShop rather than reusing the closed one.
		assertNotSame(first, GameActivity.sceneShop);
	}
}
