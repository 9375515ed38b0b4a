/*
 * Drives a story battle end to end. start resets the shared GameDate flags, seeds the engine's
 * random source, opens the play scene and captures it with its jewel map, which every later helper
 * reads. Callers use start or battle, then settle, then edit cells with pat or edit, then play
 * with swap, npcTurn or kill and wait with resolved. Board edits always happen while freeze has
 * the board loop paused. Every wait polls state that the game's own threads change, and an error
 * thrown while reading it counts as not yet.
 */
package com.sr.exorcist.Scenes;

import static org.junit.Assert.assertTrue;

import com.sr.exorcist.Element.GameDate;
import com.sr.exorcist.Element.JewelSprite;
import com.sr.spriteWarmmfree.GameActivity;
import com.sr.spriteWarmmfree.GameTest;

import java.util.HashMap;
import java.util.function.BooleanSupplier;

import org.andengine.util.math.MathUtils;

/** Story battles against a chosen NPC and board edits (jobs-detail 7.0: BATTLE, SETTLE, EDIT, PAT). */
public abstract class Fight extends GameTest {
	protected ScenePlay P;
	/**
	 * Jewel sprites keyed by the digits of i and j joined as text, so cell (1, 2) is "12"; read
	 * from the scene's private mHashMap.
	 */
	protected HashMap<String, JewelSprite> m;

	/** From the menu (or the map when map is set) to GameState 5, before the countdown. */
	protected void start(int npc, boolean map, int... hero) {
		toMenu();
		if (map) {
			A.SetMapScene();
			waitState(4);
		}
		GameDate.isFirstTishi = false;
		GameDate.HeroElement = hero.length > 0 ? hero : new int[] { 60, 61, 62 };
		GameDate.isJy = 0;
		// A fixed seed makes each battle's starting board the same from run to run.
		MathUtils.RANDOM.setSeed(7);
		A.SetPlayScene(true, npc);
		waitState(5);
		P = GameActivity.scenePlay;
		m = field(P, "mHashMap");
	}

	/** Countdown, then the board settles. */
	protected void battle(int npc, boolean map, int... hero) {
		start(npc, map, hero);
		tick(4.1f);
		settle();
	}

	protected void settle() {
		// Runs one second of engine time in 50 ms steps, with short real sleeps so the game's
		// threads can run in between.
		for (int n = 0; n < 20; n++) {
			tick(0.05f);
			sleep(10);
		}
		until(true, () -> {
			for (JewelSprite j : m.values())
				if (j.isDown || j.isDie)
					return false;
			return ScenePlay.STATE == 0;
		});
	}

	/** Polls c (the game's threads change the board meanwhile), stepping engine time if ticks. */
	protected void until(boolean ticks, BooleanSupplier c) {
		// The condition is checked before the 10 s deadline, so one that comes true on the last
		// round still passes; a RuntimeException from reading the board mid-change just means
		// another round.
		for (long end = System.currentTimeMillis() + 10000;; sleep(10)) {
			try {
				if (c.getAsBoolean())
					return;
			} catch (RuntimeException e) {
			}
			assertTrue("timed out", System.currentTimeMillis() < end);
			if (ticks)
				tick(0.05f);
		}
	}

	/** Waits, without engine time, until every marked jewel has been struck and both sides resolved the pass. */
	protected void resolved() {
		until(false, () -> {
			int n = 0;
			for (JewelSprite j : m.values())
				if (j.getState() == 1) {
					if (j.isRunDis)
						return false;
					n++;
				}
			return n > 0 && (int) field(ScenePlay.hero, "hitCount") == 0 && (int) field(ScenePlay.npc, "hitCount") == 0;
		});
	}

	/**
	 * Freezes (or frees) the board loop. Its move search swaps map cells on trial every frame, so the
	 * test reads or edits the map only while it is frozen.
	 */
	protected void freeze(boolean on) {
		GameActivity.isPause = on;
		sleep(50);
	}

	/** Sets cells from triples (i, j, style). */
	protected void edit(int... ijs) {
		freeze(true);
		for (int k = 0; k < ijs.length; k += 3)
			m.get("" + ijs[k] + ijs[k + 1]).setStyle(ijs[k + 2]);
		freeze(false);
	}

	/** A dead board {a,b,c,d}[(i+2j) mod 4], then the given cells. */
	protected void pat(int a, int b, int c, int d, int... ijs) {
		int[] p = { a, b, c, d };
		// 147 = 7 × 7 cells × 3 ints, and the extra triples are placed after them so edit applies
		// them last and they win. For cell (1, 2), (1 + 4) mod 4 = 1 picks b. Along i the pattern
		// runs through all four styles, and along j it alternates two, so with distinct styles no
		// three in a line repeat.
		int[] all = new int[147 + ijs.length];
		for (int i = 0; i < 7; i++)
			for (int j = 0; j < 7; j++) {
				int k = 3 * (7 * i + j);
				all[k] = i;
				all[k + 1] = j;
				all[k + 2] = p[(i + 2 * j) % 4];
			}
		System.arraycopy(ijs, 0, all, 147, ijs.length);
		edit(all);
	}

	/** Taps cell (i1, j1), then puts a finger down on (i2, j2). */
	protected void swap(int i1, int j1, int i2, int j2) {
		// Cells are 68 px apart, starting from (275, 79), so cell (2, 0) is pressed at (411, 79).
		tap(275 + 68 * i1, 79 + 68 * j1);
		down(275 + 68 * i2, 79 + 68 * j2);
	}

	/** Hands the turn over with a swap that matches nothing, then waits until the NPC's move has resolved. */
	protected void npcTurn() {
		swap(0, 0, 1, 0);
		until(false, () -> ScenePlay.NpcMoveStep == 1);
		freeze(true); // the NPC's timer then reads a still move list
		until(true, () -> ScenePlay.NpcMoveStep == 3);
		freeze(false);
		resolved();
	}

	/** HP 0 for the hero or the NPC; returns once the board loop has seen the death (its timer is set). */
	protected void kill(boolean hero) {
		if (hero)
			ScenePlay.hero.heroDate.setHP(0);
		else
			ScenePlay.npc.data.setHP(0);
		until(false, () -> hero ? ScenePlay.hero.isDie : ScenePlay.npc.isDie);
		sleep(20);
	}

	protected static int heroHp() {
		return ScenePlay.hero.heroDate.getHP();
	}

	protected static int npcHp() {
		return ScenePlay.npc.data.getHP();
	}
}
