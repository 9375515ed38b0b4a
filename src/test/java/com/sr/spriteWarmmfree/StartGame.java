/*
 * Polls GameActivity.GameState every 10 ms for 3 s and prints each change; last starts at -1, so
 * the first state is always printed. At the end the game must have settled in state 3.
 */
package com.sr.spriteWarmmfree;

import static org.junit.Assert.assertEquals;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The README's start command: runs the game with its engine running and prints each GameState it reaches. */
@RunWith(RobolectricTestRunner.class)
public class StartGame {
	@Test
	public void start() {
		Robolectric.buildActivity(GameActivity.class).setup();
		int last = -1;
		for (long end = System.currentTimeMillis() + 3000; System.currentTimeMillis() < end; GameTest.sleep(10)) {
			if (GameActivity.GameState != last) {
				last = GameActivity.GameState;
				System.out.println("GameState " + last);
			}
		}
		assertEquals(3, GameActivity.GameState);
	}

	/**
	 * JUnit runs this after the test even when its assert fails.
	 */
	@After
	public void end() {
		GameTest.killGameThreads();
	}
}
