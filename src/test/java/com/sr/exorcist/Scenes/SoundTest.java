/*
 * Checks that each screen switches the background track and that a fight plays its sound effects,
 * each counted through a Sound's play count. Switching tracks must leave the music manager holding
 * a single Music.
 */
package com.sr.exorcist.Scenes;

import static org.junit.Assert.*;

import com.sr.spriteWarmmfree.GameActivity;

import java.util.List;

import org.andengine.audio.music.Music;
import org.andengine.audio.sound.Sound;
import org.junit.Test;

public class SoundTest extends Fight {
	private void track(String path) {
		until(false, () -> {
			Music m = GameActivity.musicMsg.mMusicBack;
			return m.getAssetPath().equals(path) && m.isPlaying();
		});
	}

	private static int played(int i) {
		return GameActivity.musicMsg.mSound[i].getPlayCount();
	}

	@Test
	public void eachScreenItsTrackAndTheFightItsSoundEffects() {
		toMenu();
		track("Music/sound_3.ogg");
		start(2, true);
		track("Music/sound_1.ogg");
		tick(4.1f);
		assertEquals(3, played(12)); // 3-2-1
		settle();
		// Base cell (2, 0) gets p[2] = 0 and (3, 0) gets p[3] = 60, next to the 60s set at (0, 0)
		// and (1, 0); the swap moves a 60 into (2, 0).
		pat(3, 4, 0, 60, 0, 0, 60, 1, 0, 60);
		swap(2, 0, 3, 0);
		resolved();
		assertEquals(2, played(13)); // two taps
		assertEquals(1, played(14)); // a clear
		assertEquals(1, played(5)); // fireball
		kill(false);
		tick(3.1f);
		assertEquals(1, played(0)); // win
		tap(404, 388);
		waitState(4);
		track("Music/sound_3.ogg");
	}

	@Test
	public void aNewScreensTrackReleasesTheOldOne() {
		toMenu();
		track("Music/sound_3.ogg");
		A.SetPlayScene(true, 2);
		track("Music/sound_1.ogg");
		List<Music> held = field(E.getMusicManager(), "mMusics");
		assertEquals(1, held.size());
	}
}
