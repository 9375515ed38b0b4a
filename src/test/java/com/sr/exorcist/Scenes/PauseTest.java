package com.sr.exorcist.Scenes;

import static org.junit.Assert.*;

import com.sr.spriteWarmmfree.GameActivity;

import org.andengine.audio.music.Music;
import org.andengine.util.math.MathUtils;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

public class PauseTest extends Fight {
	private ActivityController<GameActivity> c;

	/** GameTest's boot, keeping the controller for the app pause / resume test. */
	@Before
	@Override
	public void boot() {
		MathUtils.RANDOM.setSeed(7);
		GameActivity.scenePlay = null;
		c = Robolectric.buildActivity(GameActivity.class).create();
		A = c.get();
		E = A.getEngine();
		life(() -> c.start().postCreate(null).resume().visible());
	}

	/** A lifecycle step with the engine the test's own again afterwards. */
	private void life(Runnable step) {
		E.getEngineLock().lock();
		try {
			step.run();
			E.stop();
		} finally {
			E.getEngineLock().unlock();
		}
	}

	private static Music music() {
		return GameActivity.musicMsg.mMusicBack;
	}

	private void pause() {
		tap(776, 376);
		assertTrue(GameActivity.isPause);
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
		life(c::pause);
		assertTrue(GameActivity.isPause);
		assertFalse(music().isPlaying());
		life(c::resume);
		assertFalse(GameActivity.isPause);
		assertTrue(music().isPlaying());
		battle(2, false);
		life(c::pause);
		assertTrue(((PauseWind) field(P, "pauseWind")).isVisible());
		life(c::resume);
		assertTrue(GameActivity.isPause);
		assertTrue(music().isPlaying());
	}
}
