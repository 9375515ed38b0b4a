// Stand-in for AndEngine (GLES2): owner of the sounds; plays nothing.
package org.andengine.audio.sound;

public class SoundManager {
}
