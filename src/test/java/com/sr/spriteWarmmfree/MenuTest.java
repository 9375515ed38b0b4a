/*
 * Drives the main menu by tapping fixed screen points, then checks GameActivity.GameState and the
 * engine's current scene after each step. Each test starts from toMenu(). The tap coordinates are
 * tied to where the buttons lie, so moving a button means updating them here.
 */
package com.sr.spriteWarmmfree;

import static org.junit.Assert.*;

import org.andengine.entity.sprite.Sprite;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import com.sr.exorcist.Scenes.SceneMenu;

public class MenuTest extends GameTest {
	@Override
	protected void beforeBoot() {
		// mAss 2: the story is the intro alone, without the new game's dialogue.
		RuntimeEnvironment.getApplication().getSharedPreferences("ARESWINGS", 0).edit().putInt("HeroHd2", 2).commit();
	}

	@Test
	public void startShowsTheStoryFirstThenTheMap() {
		toMenu();
		tap(423, 296);
		assertEquals(6, GameActivity.GameState);
		assertSame(A.sceneAnimation, E.getScene());
		tap(885, 494);
		tap(885, 494);
		waitState(4);
		back();
		waitState(3);
		// Back on the menu, the same start button must reach state 4 again, and only now is the
		// map scene checked.
		tap(423, 296);
		waitState(4);
		assertSame(A.sceneMap, E.getScene());
	}

	@Test
	public void challengeOpensTheFloorList() {
		toMenu();
		tap(424, 429);
		assertEquals(19, GameActivity.GameState);
		assertSame(A.sceneTiaoZhan, E.getScene());
		assertEquals(33, A.sceneTiaoZhan.spriteLis.length);
		assertFalse(A.sceneTiaoZhan.spriteLis[0].spriteSuo.isVisible()); // floor 1 open
		assertTrue(A.sceneTiaoZhan.spriteLis[1].spriteSuo.isVisible());
	}

	@Test
	public void exitWindowByButtonAndByBackKeyNoClosesIt() {
		toMenu();
		SceneMenu m = A.sceneMenu;
		Sprite w = field(m, "ExitWindow");
		tap(785, 438);
		assertTrue(m.isExit);
		tick(0.5f);
		assertEquals(100, w.getY(), 0.01);
		tap(423, 296); // other buttons are dead while the window is open
		assertEquals(3, GameActivity.GameState);
		// This point closes the window. The back key below then opens it again instead of leaving
		// the menu.
		tap(498, 333);
		assertFalse(m.isExit);
		assertFalse(w.isVisible());
		back();
		assertTrue(m.isExit && w.isVisible());
		tick(0.5f);
		assertEquals(100, w.getY(), 0.01);
		tap(498, 333);
		assertFalse(m.isExit);
	}
}
