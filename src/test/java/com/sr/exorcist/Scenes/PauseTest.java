/*
 * Checks the in-battle pause window. The pause button and the back key toggle GameActivity.isPause
 * and the background music together. The window's buttons resume, leave for the menu or open
 * settings, and an app-level pause keeps a running fight paused while other screens resume.
 */
package com.sr.exorcist.Scenes;

import static org.junit.Assert.*;

import com.sr.spriteWarmmfree.GameActivity;

import org.andengine.audio.music.Music;
import org.junit.Test;

public class PauseTest extends Fight {
	private static Music music() {
		return GameActivity.musicMsg.mMusicBack;
	}

	private void pause() {
		tap(776, 376);
		assertTrue(GameActivity.isPause);
		// The 0.35 s tick lets the pause window slide in, after which the test expects its Y to be
		// 0.
		tick(0.35f);
	}

	@Test
	public void pauseAndContinueByButtonAndByBackKey() {
		battle(2, false);
		pause();
		PauseWind w = field(P, "pauseWind");
		assertTrue(w.isVisible());
		assertEquals(0, w.getY(), 0.1f);
		assertFalse(music().isPlaying());
		tap(366, 243);
		assertFalse(GameActivity.isPause);
		assertTrue(music().isPlaying());
		back();
		assertTrue(GameActivity.isPause);
		back();
		assertFalse(GameActivity.isPause);
	}

	@Test
	public void pauseToTheMenuAbandonsTheFight() {
		battle(2, true);
		pause();
		tap(366, 331);
		waitState(3);
		assertNull(ScenePlay.hero);
		assertFalse(GameActivity.isPause);
	}

	@Test
	public void pauseToSettingsAndBackToThePausedFight() {
		battle(2, false);
		pause();
		tap(366, 152);
		assertEquals(9, GameActivity.GameState);
		// The test then expects settings' close button to bring back GameState 5, still paused, so
		// setFrom 2 is read as the way back to the fight.
		assertEquals(2, A.sceneSet.setFrom);
		tap(841, 33);
		waitState(5);
		assertTrue(GameActivity.isPause);
		tap(366, 243);
		assertFalse(GameActivity.isPause);
	}

	@Test
	public void appPauseKeepsTheFightPausedButResumesOtherScreensAndMusic() {
		toMenu();
		until(false, () -> music() != null && music().isPlaying());
		life(C::pause);
		assertTrue(GameActivity.isPause);
		assertFalse(music().isPlaying());
		life(C::resume);
		assertFalse(GameActivity.isPause);
		assertTrue(music().isPlaying());
		battle(2, false);
		life(C::pause);
		assertTrue(((PauseWind) field(P, "pauseWind")).isVisible());
		life(C::resume);
		assertTrue(GameActivity.isPause);
		assertTrue(music().isPlaying());
	}
}
