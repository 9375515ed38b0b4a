/*
 * Drives a fight to its end through Fight's helpers. The win path checks state 5, then 7, the
 * rewards, and the continue to the map at state 4 with the win screen released and progress saved.
 * The loss path checks state 8, a retry, a second loss and the return to the map.
 */
package com.sr.exorcist.Scenes;

import static org.junit.Assert.*;

import android.content.SharedPreferences;

import com.sr.exorcist.Element.GameDate;
import com.sr.spriteWarmmfree.GameActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class BattleEndTest extends Fight {
	@Test
	public void winGivesRewardsAndTheWinScreenThenTheMapSavesThem() {
		battle(2, true);
		kill(false);
		// The win screen must not appear before 2.9 s of engine time after the kill, and must be
		// up by 3.1 s.
		tick(2.9f);
		assertEquals(5, GameActivity.GameState);
		tick(0.2f);
		assertEquals(7, GameActivity.GameState);
		assertEquals(207, GameDate.MoJing);
		assertEquals(7, GameDate.LvMojing);
		assertEquals(1, GameDate.mAss);
		// Held before the tap because sceneWin is set to null once the map is shown.
		Object atlas = field(A.sceneWin, "bitmapTextureAtlas");
		tap(404, 388);
		waitState(4);
		assertNull(A.sceneWin);
		assertFalse(loaded(atlas));
		SharedPreferences p = RuntimeEnvironment.getApplication().getSharedPreferences("ARESWINGS", 0);
		assertEquals(207, p.getInt("Mojing", 0));
		assertEquals(1, p.getInt("HeroHd2", 0));
		assertEquals(9, p.getInt("Week", 0));
	}

	private void lose() {
		kill(true);
		tick(0.9f);
		assertEquals(5, GameActivity.GameState);
		tick(0.15f);
		assertEquals(8, GameActivity.GameState);
	}

	@Test
	public void lossThenRetryThenLossAndBackToTheMap() {
		battle(2, true);
		lose();
		Object npcAtlas = field(field(P, "npcImage"), "npcBitmapTextureAtlas");
		Object lostAtlas = field(A.sceneLost, "bitmapTextureAtlas");
		tap(211, 384);
		waitState(5);
		assertFalse(loaded(npcAtlas));
		assertFalse(loaded(lostAtlas));
		tick(4.1f);
		assertEquals(100, heroHp());
		assertEquals(60, npcHp());
		assertEquals(2, GameActivity.scenePlay.getWhoNpc());
		lose();
		tap(524, 384);
		waitState(4);
		assertNull(A.sceneLost);
	}
}
