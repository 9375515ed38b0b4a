// Stand-in for AndEngine (GLES2): owner of the music tracks; plays nothing.
package org.andengine.audio.music;

public class MusicManager {
}
