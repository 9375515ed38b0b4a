/*
 * Walks through the challenge-floor list (state 19) from the menu. The cases cover scrolling, the
 * loadout for an open floor, unlocking locked floors by purchase, floor 33, stars on a win and
 * retries after a loss. fight(), win() and lose() drive a fight to its result screen (states 5, 20
 * and 21), and progress is checked both in GameDate and in the ARESWINGS preferences.
 */
package com.sr.exorcist.Scenes;

import static org.junit.Assert.*;


import android.content.SharedPreferences;

import com.sr.exorcist.Element.GameDate;
import com.sr.spriteWarmmfree.GameActivity;
import com.sr.spriteWarmmfree.GameTest;

import org.andengine.entity.primitive.Rectangle;
import org.andengine.entity.text.Text;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class ChallengeTest extends GameTest {
	private SceneTiaoZhan list() {
		return A.sceneTiaoZhan;
	}

	/** Menu → challenge list (M3); the loop marks challenge mode while it sees state 19. */
	private void toList() {
		toMenu();
		enter();
	}

	private void enter() {
		tap(424, 429);
		assertEquals(19, GameActivity.GameState);
		// Polls up to 1000 times, 5 ms apart, for the loop to set isTiaozhan.
		for (int i = 0; i < 1000 && !A.isTiaozhan; i++)
			sleep(5);
	}

	/** Taps floor row y, keeps the last loadout and presses Go; the fight is then loaded. */
	private void fight(float y) {
		// Three elements are stored beforehand, the same set the loadout test builds by dragging.
		GameDate.fuZhouLading = new int[] { 60, 61, 62 };
		tap(90, y);
		tap(392, 422);
		waitState(5);
		tick(4.1f);
		assertTrue(A.scenePlay.isLoadingOk);
	}

	private void lose() {
		ScenePlay.hero.heroDate.setHP(0);
		// The short sleep lets the game loop notice HP 0 before engine time is advanced.
		sleep(50);
		tick(1.05f);
		waitState(21);
	}

	private void win() {
		ScenePlay.npc.data.setHP(0);
		sleep(50);
		tick(3.1f);
		waitState(20);
	}

	private SharedPreferences prefs() {
		return RuntimeEnvironment.getApplication().getSharedPreferences("ARESWINGS", 0);
	}

	@Test
	public void scrollTheFloorListThenBackToTheMenu() {
		toList();
		assertFalse(list().spriteLis[0].spriteSuo.isVisible());
		assertTrue(list().spriteLis[1].spriteSuo.isVisible());
		// A 100 px upward drag moves the list rectangle to y -100.
		down(300, 300);
		move(300, 200);
		up(300, 200);
		assertEquals(-100, ((Rectangle) field(list(), "listRectangle")).getY(), 0.01);
		assertEquals(19, GameActivity.GameState);
		tap(713, 423);
		waitState(3);
	}

	@Test
	public void unlockedFloorLoadoutThenEliteFight() {
		toList();
		tap(90, 86);
		assertTrue((Boolean) field(list(), "isJump"));
		// Drags three elements into the slots at x 300, 530 and 760, giving 60, 61, 62.
		down(110, 316); move(300, 260); up(300, 260);
		down(110, 230); move(530, 260); up(530, 260);
		down(110, 402); move(760, 260); up(760, 260);
		// Taken before Go, since the loadout's atlas must be unloaded once the fight loads.
		Object atlas = field(field(list(), "Lading"), "atlas");
		tap(392, 422);
		waitState(5);
		assertFalse(loaded(atlas));
		tick(4.1f);
		assertArrayEquals(new int[] { 60, 61, 62 }, GameDate.HeroElement);
		assertEquals(1, A.scenePlay.getWhoNpc());
		assertEquals(2, GameDate.isJy);
		assertEquals(120, ScenePlay.npc.data.getHP_Max());
	}

	@Test
	public void lockedFloorUnlocksAllOnlyWhenPaid() {
		toList();
		for (int paid = 0; paid < 2; paid++) {
			// Unpaid, floor 2 stays locked at -1. Paid, it reads 0 and every floor up to index 32
			// is unlocked.
			order(90, 186, 6, paid == 1);
			assertEquals(paid - 1, GameDate.mmStorey1[1]);
			assertEquals(paid == 0, list().spriteLis[1].spriteSuo.isVisible());
		}
		assertEquals(0, GameDate.mmStorey1[32]);
		assertFalse(list().spriteLis[32].spriteSuo.isVisible());
	}

	@Test
	public void floor33DoublesARandomFoeAndCountsItsWins() {
		toMenu();
		GameDate.mmStorey1[32] = 0;
		enter();
		((Rectangle) field(list(), "listRectangle")).setPosition(0, -2900);
		fight(386);
		assertTrue(list().isWuJing);
		assertEquals(33, list().TzNpc);
		int w = A.scenePlay.getWhoNpc(), hp = GameDate.npcAtk[w - 1][0];
		// For example, a foe with base HP 60 and isJy not 3 gives (int) (60 * 1.2f) = 72, doubled
		// to 144.
		assertEquals((GameDate.isJy == 3 ? (int) (hp * 2f) : (int) (hp * 1.2f)) * 2, ScenePlay.npc.data.getHP_Max());
		win();
		tap(404, 388);
		waitState(19);
		assertEquals(1, GameDate.mmStorey2);
		assertEquals(3, GameDate.mmStorey1[32]);
		assertEquals(1, prefs().getInt("Storey2", 0));
	}

	@Test
	public void floorChosenAfterBackingOutOfFloor33IsNoWujingFloor() {
		toMenu();
		GameDate.mmStorey1[32] = 0;
		enter();
		Rectangle r = field(list(), "listRectangle");
		r.setPosition(0, -2900);
		tap(90, 386);
		assertTrue(list().isWuJing);
		back(); // closes the loadout
		r.setPosition(0, 0);
		tap(90, 86);
		assertEquals(1, list().TzNpc);
		assertFalse(list().isWuJing);
	}

	@Test
	public void winGivesStarsByTimeUnlocksTheNextFloorAndSaves() {
		toList();
		fight(86);
		// An mTime of 650 at the win is worth 2 stars.
		A.scenePlay.mTime = 650;
		win();
		assertEquals(2, A.tiaoZhanWin.star);
		tap(404, 388);
		waitState(19);
		assertEquals(2, GameDate.mmStorey1[0]);
		assertEquals(0, GameDate.mmStorey1[1]);
		assertEquals(2, prefs().getInt("Sto0", 0));
		assertEquals("01/32", ((Text) field(list(), "mStorey1")).getText().toString());
		// The -1 default tells a stored 0 (floor 2 open) apart from a missing key.
		assertEquals(0, prefs().getInt("Sto1", -1));
		assertFalse(list().spriteLis[1].spriteSuo.isVisible());
	}

	@Test
	public void lossBackThenRetryTwice() {
		toList();
		fight(86);
		lose();
		tap(524, 384);
		waitState(19);
		assertNull(GameActivity.scenePlay);
		fight(86);
		// Each retry must bring back npc 1 with the hero at full HP.
		for (int i = 0; i < 2; i++) {
			lose();
			tap(211, 384);
			waitState(5);
			tick(4.1f);
			assertEquals(1, A.scenePlay.getWhoNpc());
			assertEquals(ScenePlay.hero.heroDate.getHP_Max(), ScenePlay.hero.heroDate.getHP());
		}
	}
}
