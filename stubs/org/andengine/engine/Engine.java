// Stand-in for AndEngine (GLES2): holds the current scene and steps it on an update thread; draws nothing.
package org.andengine.engine;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.locks.ReentrantLock;

import org.andengine.audio.music.MusicManager;
import org.andengine.audio.sound.SoundManager;
import org.andengine.engine.handler.IUpdateHandler;
import org.andengine.engine.options.EngineOptions;
import org.andengine.entity.scene.Scene;
import org.andengine.opengl.font.FontManager;
import org.andengine.opengl.texture.TextureManager;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

/**
 * While started, a daemon update thread calls {@link #onUpdate(long)} about 60 times a second with the real time
 * elapsed. A test may stop the engine and call {@link #onUpdate(long)} itself. Every update holds the engine lock.
 */
public class Engine {
	private static final long FRAME_NANOS = 1_000_000_000L / 60;

	/** Reentrant; held by every update step. */
	public static class EngineLock extends ReentrantLock {
	}

	private final EngineLock mEngineLock = new EngineLock();
	private final List<IUpdateHandler> mUpdateHandlers = new CopyOnWriteArrayList<>();
	private final TextureManager mTextureManager = new TextureManager();
	private final FontManager mFontManager = new FontManager();
	private final SoundManager mSoundManager = new SoundManager();
	private final MusicManager mMusicManager = new MusicManager();
	private final VertexBufferObjectManager mVertexBufferObjectManager = new VertexBufferObjectManager();
	private volatile Scene mScene;
	private volatile Thread mUpdateThread;

	/** The options only concern drawing and audio, so none is kept. */
	public Engine(EngineOptions pEngineOptions) {
	}

	public EngineLock getEngineLock() {
		return mEngineLock;
	}

	public TextureManager getTextureManager() {
		return mTextureManager;
	}

	public FontManager getFontManager() {
		return mFontManager;
	}

	public SoundManager getSoundManager() {
		return mSoundManager;
	}

	public MusicManager getMusicManager() {
		return mMusicManager;
	}

	public VertexBufferObjectManager getVertexBufferObjectManager() {
		return mVertexBufferObjectManager;
	}

	public Scene getScene() {
		return mScene;
	}

	/** Only the current scene is updated (and should receive touches). */
	public void setScene(Scene pScene) {
		mScene = pScene;
	}

	public void registerUpdateHandler(IUpdateHandler pUpdateHandler) {
		mUpdateHandlers.add(pUpdateHandler);
	}

	/**
	 * Here start() creates the update thread and stop() ends it, so each restart runs a new
	 * thread. AndEngine starts its update thread once, and its stop() only pauses the updates.
	 */
	public synchronized void start() {
		if (mUpdateThread != null) {
			return;
		}
		mUpdateThread = new Thread(this::runUpdates, "UpdateThread");
		mUpdateThread.setDaemon(true);
		mUpdateThread.start();
	}

	/**
	 * Ends the update thread. Unless called on the update thread or with the engine lock held, waits (up to 1 s)
	 * for it to finish, so no update runs after this returns.
	 */
	public void stop() {
		Thread thread;
		synchronized (this) {
			thread = mUpdateThread;
			mUpdateThread = null;
		}
		if (thread != null && thread != Thread.currentThread() && !mEngineLock.isHeldByCurrentThread()) {
			try {
				thread.join(1000);
			} catch (InterruptedException e) {
				Thread.currentThread().interrupt();
			}
		}
	}

	/** One update step: the engine's handlers, then the current scene, all while holding the engine lock. */
	public void onUpdate(long pNanosecondsElapsed) {
		float secondsElapsed = pNanosecondsElapsed / 1_000_000_000f;
		mEngineLock.lock();
		try {
			for (IUpdateHandler updateHandler : mUpdateHandlers) {
				updateHandler.onUpdate(secondsElapsed);
			}
			Scene scene = mScene;
			if (scene != null) {
				scene.onUpdate(secondsElapsed);
			}
		} finally {
			mEngineLock.unlock();
		}
	}

	private void runUpdates() {
		Thread self = Thread.currentThread();
		long last = System.nanoTime();
		while (true) {
			long wait = last + FRAME_NANOS - System.nanoTime();
			if (wait > 0) {
				try {
					Thread.sleep(wait / 1_000_000, (int) (wait % 1_000_000));
				} catch (InterruptedException ignored) {
				}
			}
			long now = System.nanoTime();
			mEngineLock.lock();
			try {
				if (mUpdateThread != self) {
					return;
				}
				onUpdate(now - last);
			} finally {
				mEngineLock.unlock();
			}
			last = now;
		}
	}
}
