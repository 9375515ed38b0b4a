/*
 * Checks the fight board itself: the countdown before play, a 7 by 7 grid laid out 68 px apart,
 * the HUD counters, swapping by two taps or by a drag, the hint potion, the NPC's turn and the
 * turn clock.
 */
package com.sr.exorcist.Scenes;

import static org.junit.Assert.*;

import com.sr.exorcist.Element.GameDate;
import com.sr.exorcist.Element.JewelSprite;

import org.junit.Test;

public class BoardTest extends Fight {
	@Test
	public void countdownThenFullBoardAndHud() {
		start(2, false);
		// Play opens between 3.9 and 4.1 s of engine time.
		tick(3.9f);
		assertFalse(P.isLoadingOk);
		tick(0.2f);
		assertTrue(P.isLoadingOk);
		settle();
		freeze(true);
		assertEquals(49, m.size());
		for (int i = 0; i < 7; i++)
			for (int j = 0; j < 7; j++) {
				JewelSprite s = m.get("" + i + j);
				// For example, jewel "66" sits at x 241 + 68 * 6 = 649 and y 45 + 408 = 453.
				assertEquals(241 + 68 * i, s.getX(), 0.5f);
				assertEquals(45 + 68 * j, s.getY(), 0.5f);
			}
		assertEquals("100/100", P.mTextHpHero.getText());
		assertEquals("60/60", P.mTextHpNpc.getText());
		assertEquals("5  ", P.mTextYao.getText());
		assertEquals("5  ", P.mTextBaofa.getText());
		assertEquals("5  ", P.mTextTishi.getText());
		assertTrue(ScenePlay.isYouMove);
	}

	@Test
	public void twoTapsSwapNeighbours() {
		battle(2, false);
		pat(3, 4, 0, 60);
		swap(0, 0, 1, 0);
		assertEquals(ScenePlay.MOVE_RIGHT, ScenePlay.STATE);
		until(false, () -> ScenePlay.STATE == 0);
		freeze(true);
		assertEquals(4, m.get("00").getStyle());
		assertEquals(3, m.get("10").getStyle());
		assertTrue((Boolean) field(P, "isKey"));
	}

	@Test
	public void dragOverFiftyPixelsSwaps() {
		battle(2, false);
		pat(3, 4, 0, 60);
		// (411, 79) is column (411 - 241) / 68 = 2.5, so column 2, and row 0. A 29 px move right
		// is below the threshold; 61 px down starts MOVE_DOWN and swaps "20" with "21".
		down(411, 79);
		move(440, 79);
		assertEquals(0, ScenePlay.STATE);
		move(411, 140);
		assertEquals(ScenePlay.MOVE_DOWN, ScenePlay.STATE);
		until(false, () -> ScenePlay.STATE == 0);
		freeze(true);
		assertEquals(3, m.get("20").getStyle());
		assertEquals(0, m.get("21").getStyle());
	}

	@Test
	public void hintMarksAMatchingMoveForOnePotion() {
		battle(2, false);
		pat(3, 4, 0, 60, 0, 0, 60, 1, 0, 60);
		// A falling jewel holds the move list still while the tap reads it.
		m.get("66").isDown = true;
		sleep(20);
		// The hint costs one of five potions.
		tap(814, 457);
		assertEquals(4, GameDate.mChengJie);
		assertEquals("4  ", P.mTextTishi.getText());
		org.andengine.entity.sprite.Sprite t = field(P, "spriteTishi");
		assertTrue(t.isVisible());
		String at = (int) t.getX() + "," + (int) t.getY();
		// Either move is accepted: (309, 249) is column 1, row 3, and (445, 45) is column 3, row
		// 0.
		assertTrue(at, at.equals("309,249") || at.equals("445,45"));
	}

	@Test
	public void npcTakesItsTurnAndStrikesThenHandsBack() {
		battle(2, false);
		pat(3, 4, 0, 60, 4, 6, 4); // the only match: (3,5) down
		npcTurn();
		// 94: a fixed 3 plus 2 * 3 for the style-4 match, with the NPC's HP untouched.
		assertEquals(100 - 3 - 2 * 3, heroHp());
		assertEquals(60, npcHp());
		until(true, () -> ScenePlay.isYouMove);
		assertEquals(0, ScenePlay.NpcMoveStep);
	}

	@Test
	public void turnClockCountsDownAndChangesTheTurnAtThirtySeconds() {
		battle(2, false);
		A.mTime_play = 200;
		until(false, () -> Integer.parseInt(P.mTextTime.getText().toString()) <= 10);
		A.mTime_play = 299;
		until(false, () -> !ScenePlay.isYouMove);
		assertTrue(A.mTime_play <= 2);
		until(false, () -> Integer.parseInt(P.mTextTime.getText().toString()) >= 29);
	}
}
