/*
 * Tests the training screen (GameState 18) opened from the town. It covers browsing elements and
 * their skill slots, learning a level through the prompt that learn reports, buying potential
 * through purchase 2, and closing back to the town with its atlas unloaded. Some texts are written
 * by the scene's background loop, so shows polls instead of reading once.
 */
package com.sr.exorcist.Scenes;

import static org.junit.Assert.*;


import com.sr.exorcist.Element.GameDate;
import com.sr.exorcist.Hero.HeroDate;
import com.sr.spriteWarmmfree.GameActivity;
import com.sr.spriteWarmmfree.GameTest;

import org.andengine.entity.text.Text;
import org.junit.Test;

public class SkillTest extends GameTest {
	/** Town (17), then its 修炼 button. */
	private void skills() {
		townButton(110, 260, 18);
	}

	private String text(String name) {
		return ((Text) field(A.sceneSkill, name)).getText().toString();
	}

	/** Waits for the background loop's Update to show want in t. */
	private static void shows(String want, Text t) {
		// Polls for up to 300 × 10 ms = 3 s and then asserts, so a mismatch fails showing the last
		// text seen.
		for (int i = 0; i < 300 && !want.equals(t.getText().toString()); i++)
			sleep(10);
		assertEquals(want, t.getText().toString());
	}

	/** Learn button; returns the prompt opened (0 none, 1 confirm, 2 potential, 3 prerequisite). */
	private int learn() {
		tap(823, 424);
		tick(0.25f);
		return (Integer) field(A.sceneSkill, "promptType");
	}

	@Test
	public void browseElementsAndSkills() {
		skills();
		tap(72, 201);
		tap(352, 152);
		assertTrue(text("textSkillHelp").startsWith("寒冰盾（被动）\n当前等级:未学习"));
		tap(72, 371);
		tap(210, 152);
		assertTrue(text("textSkillHelp").startsWith("强化治疗"));
		shows("0/5", ((Text[]) field(A.sceneSkill, "textNum"))[1]);
	}

	@Test
	public void learnALevelWithPotentialAndItsChecks() {
		skills();
		assertEquals(1, learn());
		// A press at (600, 300) cancels the open prompt and one at (300, 300) confirms it, as the
		// level checks after each show.
		down(600, 300); // cancel
		assertEquals(1, HeroDate.HuoLv[0]);
		assertEquals(1, learn());
		down(300, 300);
		assertEquals(2, HeroDate.HuoLv[0]);
		assertEquals(0, GameDate.mPotential);
		assertEquals(2, learn()); // 3 potential needed
		down(300, 300);
		assertEquals(0, (int) (Integer) field(A.sceneSkill, "promptType"));
		GameDate.mPotential = 5;
		tap(496, 152);
		// With potential now sufficient, the next slot is refused for its prerequisite instead.
		assertEquals(3, learn()); // slot 1 not learned
		down(300, 300);
		HeroDate.HuoLv[0] = 10;
		tap(210, 152);
		assertEquals(0, learn()); // top level
		assertEquals(5, GameDate.mPotential);
		assertArrayEquals(new int[] { 10, 0, 0, 0, 0 }, HeroDate.HuoLv);
	}

	@Test
	public void buyPotentialThroughPurchase2() {
		skills();
		for (int paid = 0; paid < 2; paid++) {
			order(221, 459, 2, paid == 1);
			// The unpaid round leaves the initial 2, and the paid round adds 5, giving 7.
			assertEquals(2 + 5 * paid, GameDate.mPotential);
		}
		shows("7 ", (Text) field(A.sceneSkill, "textQianLi"));
	}

	@Test
	public void closeBackToTheTown() {
		skills();
		Object atlas = field(A.sceneSkill, "bitmapTextureAtlas");
		tap(880, 48);
		waitState(17);
		assertNull(A.sceneSkill);
		assertFalse(loaded(atlas));
	}
}
