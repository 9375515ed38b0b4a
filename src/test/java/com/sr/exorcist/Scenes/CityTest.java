/*
 * Reaches the town the way a player does, by placing the hero on a map-1 node and tapping it. It
 * then checks what SceneCity does: the HUD, a quest step and its reward paid once across shop and
 * training visits, a chest, the trial gate, the quest panel, resting, and the map's meeting after
 * quest 11. panel() waits on engine ticks until a panel has slid fully in.
 */
package com.sr.exorcist.Scenes;

import static org.junit.Assert.*;


import com.sr.exorcist.Element.GameDate;
import com.sr.exorcist.Map.Assignment;
import com.sr.exorcist.Map.MapSprite;
import com.sr.exorcist.save.Save;
import com.sr.spriteWarmmfree.GameActivity;
import com.sr.spriteWarmmfree.GameTest;

import org.andengine.entity.sprite.Sprite;
import org.junit.Test;

/** Town (GameState 17), reached from the map as the player does, and the story steps it performs. */
public class CityTest extends GameTest {

	/** Map lv at node with quest mAss, then the map settled at its corner. */
	private void map(int lv, int node, int ass) {
		GameDate.mMapLv = lv;
		GameDate.Heroat = node;
		GameDate.mAss = ass;
		A.SetMapScene();
		waitState(4);
		tick(1.1f);
	}

	/** Taps map-1 node n (the hero standing on it enters the town). */
	private void tapNode(int n) {
		MapSprite m = A.sceneMap.spriteMap;
		// Adding 50 lands inside the node's rectangle, measured from its top-left corner in map
		// coordinates.
		tap(m.getX() + GameDate.RectKeyPoint1[n][0] + 50, m.getY() + GameDate.RectKeyPoint1[n][1] + 50);
	}

	private SceneCity town(int node, int ass) {
		map(1, node, ass);
		tapNode(node);
		waitState(17);
		return A.sceneCity;
	}

	/** Waits until the town's quest panel has slid in, and returns it. */
	private Assignment panel() {
		long end = System.currentTimeMillis() + 5000;
		Assignment a;
		// Waits up to 5 s until the panel exists, has slid from y -490 down to 0 and has its text.
		while (((a = field(A.sceneCity, "assignment")) == null || a.getY() != 0 || a.text == null)
				&& System.currentTimeMillis() < end) {
			tick(0.02f);
			sleep(5);
		}
		assertNotNull(a);
		assertEquals(0, a.getY(), 0);
		return a;
	}

	private void assertText(int ass, Assignment a) {
		assertTrue(a.text.getText().toString().startsWith(GameDate.sAssText[ass]));
	}

	private Sprite arrow() {
		return field(A.sceneMap.spriteMap, "spriteJiantou");
	}

	@Test
	public void enterTownShowsCrystalsAndPotential() {
		GameDate.MoJing = 123;
		GameDate.mPotential = 4;
		SceneCity c = town(2, 3);
		assertSame(c, E.getScene());
		// trim() drops the spaces that pad the Text's capacity.
		assertEquals("123", c.textMojing.getText().toString().trim());
		assertEquals("4", c.textQianli.getText().toString().trim());
		GameDate.mPotential = 9;// e.g. bought on the skill screen: the loop refreshes the HUD
		sleep(100);
		assertEquals("9", c.textQianli.getText().toString().trim());
	}

	// Items to the shop, training to the skills, and the quest step 1 -> 2 (reward 30) taken
	// once; the guide arrow moves on
	@Test
	public void questStepOnceThroughShopAndTraining() {
		int mj = GameDate.MoJing;
		// mAss 1 targets map 1, node 2: the reward is 30 MoJing, mAss becomes 2 and the arrow
		// moves to (933, 535).
		town(2, 1);
		Assignment a = panel();
		assertEquals(2, GameDate.mAss);
		assertEquals(mj + 30, GameDate.MoJing);
		assertText(2, a);
		assertEquals(933, arrow().getX(), 0);
		assertEquals(535, arrow().getY(), 0);
		tap(398, 357);// OK
		tap(105, 135);// 物品
		assertEquals(16, GameActivity.GameState);
		assertSame(GameActivity.sceneShop, E.getScene());
		tap(864, 30);// shop close
		waitState(17);
		tap(105, 255);// 修炼
		assertEquals(18, GameActivity.GameState);
		assertSame(A.sceneSkill, E.getScene());
		tap(880, 48);// training close
		waitState(17);
		sleep(100);
		// After two returns the arrival is not handled again: no panel opens and no second reward
		// is paid.
		assertFalse((Boolean) field(A.sceneCity, "isAss"));
		assertEquals(2, GameDate.mAss);
		assertEquals(mj + 30, GameDate.MoJing);
	}

	// Leaving for the map, and the chest on node 9 opened once
	@Test
	public void chestOpensOnceAndLeaveFreesTown() {
		int mj = GameDate.MoJing;
		// Node 9 holds map 1's first chest; quest 3 targets node 4, so only the chest fires.
		town(9, 3);
		Assignment a = panel();
		assertFalse(GameDate.myBox[0][0]);
		assertEquals(mj + 100, GameDate.MoJing);
		assertTrue(a.text.getText().toString().startsWith("打开宝箱"));
		tap(398, 357);
		tap(705, 255);// 离开
		waitState(4);
		assertNull(A.sceneCity);
		assertFalse(A.sceneMap.spriteMap.box[0].isVisible());
		// A fresh town runs arrive() again, but the chest is now false in myBox, so nothing is
		// paid and no panel opens.
		tapNode(9);
		waitState(17);
		sleep(100);
		assertEquals(mj + 100, GameDate.MoJing);
		assertNull(field(A.sceneCity, "assignment"));
	}

	// The trial gate at node 1 (mAss 1, unpaid); the arrow moves for quest 1
	@Test
	public void trialGateAsksPurchaseAndStaysInTown() {
		GameActivity.isBuilder = false;
		map(1, 1, 0);
		assertEquals(414, arrow().getX(), 0);
		GameDate.mAss = 1;// the first fight is won
		A.setCityScene();// arrival: tapping node 1 is the map's own gate
		waitState(17);
		// mAss 1 moves the arrow to node 2's spot.
		assertEquals(630, arrow().getX(), 0);
		assertEquals(534, arrow().getY(), 0);
		tap(705, 255);// 离开
		// The order is not paid here, so the town stays: leaving at node 1 with mAss 1 is gated on
		// activation.
		confirmPurchase(1);
		sleep(100);
		idle();
		assertEquals(17, GameActivity.GameState);
		assertNotNull(A.sceneCity);
		assertFalse(Save.getZsb());
	}

	// The quest panel from the quest button, OK closes it
	@Test
	public void questPanelShowsCurrentQuest() {
		SceneCity c = town(2, 3);
		// (482, 510) is inside the invisible quest rectangle (362..602, 457..540).
		tap(482, 510);
		Assignment a = panel();
		assertText(3, a);
		assertTrue(c.rectBlack.isVisible());
		tap(398, 357);
		assertFalse((Boolean) field(c, "isAss"));
		assertFalse(c.rectBlack.isVisible());
		// 0.55 s covers the 0.5 s removal timer.
		tick(0.55f);
		assertNull(field(c, "assignment"));
		assertNull(a.getParent());
	}

	// Rest restores stamina
	@Test
	public void restRestoresStamina() {
		GameDate.week = 3;
		SceneCity c = town(2, 3);
		tap(705, 135);// 休息
		tick(0.35f);
		assertTrue(c.spriteWind.isVisible());
		assertTrue(c.textXiu.isVisible());
		assertTrue(c.textXiu.getText().toString().contains("3/10"));
		// (400, 380) lies in 确定, x 318..481, y 332..434.
		tap(400, 380);// 确定
		assertEquals(10, GameDate.week);
		// After the 0.2 s shrink the window is at scale 0, though still attached.
		tick(0.25f);
		assertEquals(0, c.spriteWind.getScaleX(), 0);
		assertFalse(c.textXiu.isVisible());
	}

	// Quest 10 -> 11 at node 10, then the town's OK shows the map and starts the fight with npc 28;
	// quest 3 and on removes the arrow
	@Test
	public void questElevenOkShowsMapAndMeeting() {
		int qi = GameDate.mPotential;
		map(1, 10, 2);
		GameDate.mAss = 10;
		tapNode(10);
		waitState(17);
		assertNull(arrow());
		Assignment a = panel();
		// QUEST_TARGET[10] is node 10, and its reward is 1 potential.
		assertEquals(11, GameDate.mAss);
		assertEquals(qi + 1, GameDate.mPotential);
		assertText(11, a);
		tap(398, 357);
		waitState(4);
		assertTrue(A.sceneMap.isMeet);
		assertEquals(28, (int) (Integer) field(A.sceneMap.meetNpc, "npc"));
	}

	// SceneMap.gReturn slides the quest panel out from its own x (115), not from the scene's 0
	@Test
	public void mapQuestPanelSlidesFromItsOwnPosition() {
		map(1, 2, 3);
		tap(482, 510);
		tick(0.35f);
		Assignment a = A.sceneMap.assignment;
		assertEquals(115, a.getX(), 0);
		tap(398, 357);
		assertFalse(A.sceneMap.isAss);
		// 845 is the distance from x 115 to 960, so after 0.02 s the panel is near 115 + 56.3.
		tick(0.02f);
		assertEquals(115 + 845 * 0.02f / 0.3f, a.getX(), 1);// from the scene's 0 it would be 960 * 0.02 / 0.3
	}
}
