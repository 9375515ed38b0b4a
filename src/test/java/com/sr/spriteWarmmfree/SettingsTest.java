/*
 * Opens the settings scene from the menu and checks its sound toggles, help tabs and close button.
 * The checks go through GameDate.isSond, the menu track's playing flag and the text shown.
 */
package com.sr.spriteWarmmfree;

import static org.junit.Assert.*;

import org.andengine.audio.music.Music;
import org.andengine.entity.text.Text;
import org.junit.Test;

import com.sr.exorcist.Element.GameDate;
import com.sr.exorcist.Scenes.SceneSet;

public class SettingsTest extends GameTest {
	private SceneSet openSettings() {
		toMenu();
		tap(51, 304);
		assertEquals(9, GameActivity.GameState);
		assertSame(A.sceneSet, E.getScene());
		return A.sceneSet;
	}

	/** The menu track, once its loading thread has started it. */
	private Music music() {
		Music m = null;
		// Polls every 10 ms for up to 5 s, reading the track by reflection from
		// GameActivity.musicMsg. On timeout it may return null or a silent track, and the caller's
		// assert then fails.
		for (long end = System.currentTimeMillis() + 5000; (m == null || !m.isPlaying())
				&& System.currentTimeMillis() < end; sleep(10))
			m = field(GameActivity.musicMsg, "mMusicBack");
		return m;
	}

	@Test
	public void soundOffPausesTheMusicAndOnResumesIt() {
		openSettings();
		Music m = music();
		assertTrue(m.isPlaying());
		assertEquals("Music/sound_3.ogg", m.getAssetPath());
		tap(618, 258);
		assertFalse(GameDate.isSond);
		assertFalse(m.isPlaying());
		tap(469, 258);
		assertTrue(GameDate.isSond);
		assertTrue(m.isPlaying());
	}

	@Test
	public void helpTabShowsTheHelpTextAndHidesTheToggles() {
		SceneSet s = openSettings();
		Text t = field(s, "mText");
		tap(29, 231);
		assertTrue(t.isVisible());
		assertTrue(t.getText().toString().startsWith("这是一款新型的三消类游戏"));
		tap(618, 258); // the toggles only answer on the settings tab
		assertTrue(GameDate.isSond);
		// Another tab blanks the text to a single space. The first tab then hides the text and
		// makes the toggles answer again, as the last tap proves.
		tap(29, 349);
		assertEquals(" ", t.getText().toString());
		tap(29, 123);
		assertFalse(t.isVisible());
		tap(618, 258);
		assertFalse(GameDate.isSond);
	}

	@Test
	public void closeReturnsToTheMenu() {
		openSettings();
		assertEquals(1, (int) field(A.sceneSet, "setFrom"));
		tap(841, 33);
		waitState(3);
		assertSame(A.sceneMenu, E.getScene());
		assertNull(A.sceneSet);
	}
}
