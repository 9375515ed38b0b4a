// Stand-in for AndEngine (GLES2): owner of the music tracks; plays nothing.
package org.andengine.audio.music;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** Holds each track from its creation until it is released. */
public class MusicManager {
	final List<Music> mMusics = new CopyOnWriteArrayList<>();
}
