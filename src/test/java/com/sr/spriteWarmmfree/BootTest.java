/*
 * Checks that the loading screen (GameState 2) turns into the menu once about one second of engine
 * time has passed.
 */
package com.sr.spriteWarmmfree;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import org.junit.Test;

public class BootTest extends GameTest {
	@Test
	public void loadingScreenThenMenuAfterOneSecond() {
		assertEquals(2, GameActivity.GameState);
		tick(0.9f);
		assertEquals(2, GameActivity.GameState);
		tick(0.2f);
		assertEquals(3, GameActivity.GameState);
		assertSame(A.sceneMenu, E.getScene());
	}
}
