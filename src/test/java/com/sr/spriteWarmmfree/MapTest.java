/*
 * Tests the world map (GameState 4). It covers drag scrolling with its clamps, walking to or
 * tapping nodes to enter a town, and the quest panel. It also covers meeting a monster and the
 * skill loadout that opens a fight, the exit node to the next area, the back key, and a trial gate
 * that asks for purchase 1. beforeBoot picks saved progress by test name before the activity reads
 * its preferences, and toMap skips the story with repeated taps.
 */
package com.sr.spriteWarmmfree;

import static org.junit.Assert.*;


import org.andengine.entity.text.Text;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestName;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import com.sr.exorcist.Element.GameDate;
import com.sr.exorcist.Scenes.SceneMap;
import com.sr.exorcist.save.Save;

import mm.purchasesdk.Purchase;

public class MapTest extends GameTest {
	@Rule
	public TestName name = new TestName();

	/** Saved map level, hero's node and quest step per test; the others start a new game. */
	@Override
	protected void beforeBoot() {
		// The test name's prefix decides: exit gives {1, 14, 3}, trial gives {1, 1, 1}, and walk,
		// tap or quest gives {1, 0, 2}. Any other test writes nothing and starts a new game.
		String n = name.getMethodName();
		int[] s = n.startsWith("exit") ? new int[] { 1, 14, 3 } : n.startsWith("trial") ? new int[] { 1, 1, 1 }
				: n.startsWith("walk") || n.startsWith("tap") || n.startsWith("quest") ? new int[] { 1, 0, 2 } : null;
		if (s != null)
			RuntimeEnvironment.getApplication().getSharedPreferences("ARESWINGS", 0).edit().putInt("HeroHd0", s[0])
					.putInt("HeroHd1", s[1]).putInt("HeroHd2", s[2]).commit();
	}

	/** Menu, start, through the story to the map; the map then scrolls to the hero's corner. */
	private SceneMap toMap() {
		toMenu();
		tap(423, 296);
		// Up to 20 taps, each with a 50 ms tick, to get past the story screen.
		for (int i = 0; i < 20 && GameActivity.GameState == 6; i++) {
			tap(885, 494);
			tick(0.05f);
		}
		waitState(4);
		tick(1.0f);
		return A.sceneMap;
	}

	private SceneMap meet() {
		SceneMap m = toMap();
		tap(482, 510); // quest button; at step 0 its OK meets the guide monster
		tick(0.35f);
		tap(398, 357);
		assertTrue(m.isMeet);
		tick(1.05f);
		return m;
	}

	private void drag(float x0, float y0, float x1, float y1) {
		down(x0, y0);
		move(x1, y1);
		up(x1, y1);
	}

	@Test
	public void dragScrollsTheMapWithinItsBounds() {
		SceneMap m = toMap();
		assertEquals(89, m.spriteMap.getX(), 0.01);
		assertEquals(-382, m.spriteMap.getY(), 0.01);
		// The expected positions are the start offset by the finger's distance from the down
		// point, then clamped. (+200, +50) gives x 289, clamped to 89, and y −332. (−100, −50)
		// from (300, 300) gives x −11 and y −432, clamped to −382.
		down(300, 300);
		move(500, 350);
		assertEquals(89, m.spriteMap.getX(), 0.01); // clamped
		assertEquals(-332, m.spriteMap.getY(), 0.01);
		move(200, 250);
		up(200, 250);
		assertEquals(-11, m.spriteMap.getX(), 0.01);
		assertEquals(-382, m.spriteMap.getY(), 0.01); // clamped
		assertFalse(m.spriteHerohd.isMove); // a drag is no tap
	}

	@Test
	public void walkToALinkedNodeEntersItsTown() {
		SceneMap m = toMap();
		tap(700, 300); // no node: nothing
		assertFalse(m.spriteHerohd.isMove);
		// The walk to this node takes about 4.5 s of engine time before the town opens.
		tap(527, 393);
		assertTrue(m.spriteHerohd.isMove);
		tick(4.5f);
		waitState(17);
		assertEquals(1, GameDate.Heroat);
		assertSame(A.sceneCity, E.getScene());
	}

	@Test
	public void tapOnTheHerosOwnNodeEntersTheTown() {
		toMap();
		tap(267, 293);
		waitState(17);
		assertEquals(0, GameDate.Heroat);
	}

	@Test
	public void questPanelShowsTheCurrentQuestAndOkClosesIt() {
		SceneMap m = toMap();
		tap(482, 510);
		assertTrue(m.isAss);
		tick(0.35f);
		assertEquals(0, m.assignment.getY(), 0.01);
		// Quest step 2 was seeded, so the panel shows sAssText[2].
		assertEquals(GameDate.sAssText[2], m.assignment.text.getText().toString().trim());
		Object atlas = m.assignment.atlas;
		tap(398, 357);
		assertFalse(m.isAss);
		assertFalse(m.isMeet);
		tick(0.6f);
		assertNull(m.assignment.text);
		assertFalse(loaded(atlas));
	}

	@Test
	public void meetingShowsTheMonsterFleeCloseAcceptLoadsOut() {
		SceneMap m = meet();
		assertEquals(54, m.meetNpc.getY(), 0.01);
		String t = ((Text) field(m.meetNpc, "text")).getText().toString();
		assertEquals("你碰到了\n大嘴幼龙\n(普通)\n抗性: 冰箭\n弱点: 火球", t);
		back(); // ignored while meeting
		assertEquals(4, GameActivity.GameState);
		Object atlas = field(m.meetNpc, "atlas");
		// The press at (281, 397) flees, and after 0.55 s the monster panel and its atlas are
		// gone. The second meeting is accepted at (521, 397), which opens the loadout (Lading).
		tap(281, 397);
		tick(0.55f);
		assertFalse(m.isMeet);
		assertNull(m.meetNpc);
		assertFalse(loaded(atlas));
		tap(482, 510);
		tick(0.35f);
		tap(398, 357);
		tick(1.05f);
		tap(521, 397);
		tick(0.55f);
		assertFalse(m.isMeet);
		assertTrue(m.isJump);
		assertNotNull(m.Lading);
	}

	@Test
	public void loadoutNeedsThreeSkillsThenGoOpensTheFight() {
		SceneMap m = meet();
		tap(521, 397);
		tick(0.55f);
		// Each drag carries a skill from the left column onto a slot. Go with only two filled
		// shows the toast and stays on the loadout.
		drag(105, 311, 313, 276); // fire
		drag(105, 225, 542, 276); // lightning
		tap(392, 422);
		idle();
		assertEquals("必须选择三个技能", ShadowToast.getTextOfLatestToast());
		assertTrue(m.isJump);
		drag(105, 397, 770, 276); // ice
		Object atlas = field(m.Lading, "atlas");
		tap(392, 422);
		waitState(5);
		assertFalse(loaded(atlas));
		assertArrayEquals(new int[] { 60, 61, 62 }, GameDate.HeroElement);
		assertSame(GameActivity.scenePlay, E.getScene());
		assertEquals(1, A.npc); // the guide monster
	}

	@Test
	public void exitNodeLoadsTheNextArea() {
		SceneMap m = toMap();
		tap(786, 286);
		waitState(4);
		assertEquals(2, GameDate.mMapLv);
		assertEquals(0, GameDate.Heroat);
		assertNotSame(m, A.sceneMap);
		assertEquals(2, RuntimeEnvironment.getApplication().getSharedPreferences("ARESWINGS", 0).getInt("HeroHd0", 0));
		assertSame(A.sceneMap, E.getScene());
	}

	@Test
	public void backKeyOnTheMapReturnsToTheMenu() {
		toMap();
		back();
		waitState(3);
		assertSame(A.sceneMenu, E.getScene());
	}

	/** A press on the map asks for purchase 1; the dialog's OK orders it. */
	private void answerTrialDialog(float x, float y) {
		// Clearing the recorded dialogs makes confirmPurchase find the one this press opens, and
		// the dialog is answered between down and up.
		ShadowAlertDialog.reset();
		down(x, y);
		confirmPurchase(1);
		up(x, y);
	}

	@Test
	public void trialGateAtNodeOneStaysLockedUntilPaid() {
		SceneMap m = toMap();
		answerTrialDialog(267, 293); // the walk to node 0 is refused
		assertFalse(Save.getZsb());
		assertFalse(m.spriteHerohd.isMove);
		// With the next order paid, the press at (400, 300), away from the node, opens the same
		// dialog and its paid order sets Save.getZsb().
		Purchase.payNextOrder();
		answerTrialDialog(400, 300);
		assertTrue(Save.getZsb());
		ShadowAlertDialog.reset();
		tap(267, 293);
		idle();
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
		assertTrue(m.spriteHerohd.isMove);
	}
}
