/*
 * Walks the story screen (GameState 6) opened by the menu's start button. It covers the ticker,
 * the picture panels, dialogue lines that advance by tap or every 4 s, and the hand-off to the
 * map, which drops the scene. At quest step mAss 3 the screen has no dialogue text at all.
 */
package com.sr.spriteWarmmfree;

import static org.junit.Assert.*;

import org.andengine.entity.text.Text;
import org.junit.Test;

import com.sr.exorcist.Element.GameDate;

public class AnimationTest extends GameTest {
	private void toStory() {
		toMenu();
		tap(423, 296);
		assertEquals(6, GameActivity.GameState);
		tick(1.1f); // the intro ticker appears after 1 s
	}

	@Test
	public void newGameDialogueAdvancesLineByLineToTheMap() {
		toStory();
		tap(885, 494); // skip the ticker: picture panels
		tap(885, 494); // to the dialogue
		Text t = A.sceneAnimation.textAsk;
		assertEquals("小美,今天训练的怎么样了.", t.getText().toString());
		tick(4.1f); // lines also advance by themselves
		assertEquals("婆婆,你快看我可以召唤四种精灵啦!", t.getText().toString());
		// Twelve taps, each followed by a short tick, bring the dialogue to its last line.
		for (int i = 5; i <= 16; i++) {
			tap(885, 494);
			tick(0.1f);
		}
		assertEquals("...T_T...", t.getText().toString());
		assertEquals(6, GameActivity.GameState);
		tap(885, 494);
		waitState(4);
		assertNull(A.sceneAnimation);
		assertSame(A.sceneMap, E.getScene());
	}

	@Test
	public void tappedIntroDialogueOnlyMovesForward() {
		toStory();
		tap(885, 494); // skip the ticker before the intro's 10 s timer
		Text t = A.sceneAnimation.textAsk;
		String[] lines = { "小美,今天训练的怎么样了.", "婆婆,你快看我可以召唤四种精灵啦!", "好样的!不愧是婆婆的孙女.....",
				"那我可以去旅行了吗?", "咳咳咳咳......", "看样子自保应该没问题了。" };
		tick(10.2f); // the panels' 10 s timer starts the dialogue
		for (String line : lines) {
			assertEquals(line, t.getText().toString());
			tick(4f); // one line per 4 s, well past 20 s
		}
		// Eight 4 s periods with no touch; the scene leaves for the map by itself.
		tick(4f * 8); // untouched, the last line leads on to the map
		waitState(4);
		assertNull(A.sceneAnimation);
	}

	@Test
	public void laterStorySkipsToTheMapWithoutDialogue() {
		GameDate.mAss = 3;
		toStory();
		assertNull(A.sceneAnimation.textAsk);
		tap(885, 494);
		tap(885, 494);
		waitState(4);
		assertNull(A.sceneAnimation);
	}
}
