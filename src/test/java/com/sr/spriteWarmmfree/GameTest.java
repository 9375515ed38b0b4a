/*
 * Base of every test. boot starts the activity through Robolectric and stops the engine after each
 * lifecycle step, so the game advances only when tick calls the engine's onUpdate. The game's own
 * threads run in real time and are waited for with sleep, idle and the polling waitState. Touch
 * helpers send events straight to the current scene, purchase helpers find and answer the billing
 * AlertDialog, and field reads private state by reflection. endGame stops the engine and the
 * game's threads so that none carry into the next test.
 */
package com.sr.spriteWarmmfree;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.KeyEvent;

import java.lang.reflect.Field;
import java.util.Random;
import java.util.Set;

import mm.purchasesdk.Purchase;

import org.andengine.engine.Engine;
import org.andengine.input.touch.TouchEvent;
import org.andengine.util.math.MathUtils;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * Boots GameActivity under Robolectric to the loading screen (GameState 2) with the engine stopped, so that each test
 * steps engine time itself, and delivers touches in the 960x540 space to the engine's current scene, which hands
 * them to GameActivity.listener.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class GameTest {
	protected ActivityController<GameActivity> C;
	protected GameActivity A;
	protected Engine E;

	/** Runs before the activity is created: seed preferences here. */
	protected void beforeBoot() {
	}

	@Before
	public void boot() {
		// The seed and the cleared static scenes are set before the activity is created, so
		// nothing from the previous test carries over.
		MathUtils.RANDOM.setSeed(7);
		GameActivity.scenePlay = null;
		GameActivity.sceneShop = null;
		beforeBoot();
		C = Robolectric.buildActivity(GameActivity.class).create();
		A = C.get();
		E = A.getEngine();
		life(() -> C.start().postCreate(null).resume().visible());
	}

	/** A lifecycle step; the lock keeps the update thread that a resume starts from running a single step. */
	protected void life(Runnable step) {
		E.getEngineLock().lock();
		try {
			step.run();
			// Stopping before unlocking means the engine is already stopped when the lock is
			// released.
			E.stop();
		} finally {
			E.getEngineLock().unlock();
		}
	}

	@After
	public void endGame() {
		E.stop();
		killGameThreads();
	}

	/** The game's own loops never end; they would run on into the next test. */
	@SuppressWarnings({ "deprecation", "removal" })
	static void killGameThreads() {
		// Threads are chosen by their class name, so only threads from the game's own packages are
		// stopped, never the test thread.
		for (Thread t : Thread.getAllStackTraces().keySet())
			if (t != Thread.currentThread() && t.getClass().getName().startsWith("com.sr."))
				t.stop();
	}

	/** Advances engine time in steps of 20 ms. */
	protected void tick(float seconds) {
		// Each round sends 20 ms (20,000,000 ns). tick(0.1f) runs about five updates, and float
		// accumulation of 0.02f can add one more.
		for (float t = 0; t < seconds; t += 0.02f)
			E.onUpdate(20_000_000L);
	}

	/** Real time, for the game's own threads. */
	protected static void sleep(long ms) {
		try {
			Thread.sleep(ms);
		} catch (InterruptedException e) {
			throw new RuntimeException(e);
		}
	}

	protected void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Steps engine time and waits for the scene-building threads until GameState is n. */
	protected void waitState(int n) {
		// Each round steps 20 ms, runs tasks posted to the main looper and sleeps 5 ms, for up to
		// 15 s of real time; the final assert then reports the state actually reached.
		long end = System.currentTimeMillis() + 15000;
		while (GameActivity.GameState != n && System.currentTimeMillis() < end) {
			tick(0.02f);
			idle();
			sleep(5);
		}
		assertEquals(n, GameActivity.GameState);
	}

	protected void toMenu() {
		tick(1.1f);
		waitState(3);
	}

	/** Menu, then the town (17), then its button at x,y, which opens GameState state. */
	protected void townButton(float x, float y, int state) {
		toMenu();
		A.setCityScene();
		waitState(17);
		tap(x, y);
		assertEquals(state, GameActivity.GameState);
	}

	protected void touch(float x, float y, int action) {
		E.getScene().onSceneTouchEvent(TouchEvent.obtain(x, y, action));
	}

	protected void down(float x, float y) {
		touch(x, y, TouchEvent.ACTION_DOWN);
	}

	protected void move(float x, float y) {
		touch(x, y, TouchEvent.ACTION_MOVE);
	}

	protected void up(float x, float y) {
		touch(x, y, TouchEvent.ACTION_UP);
	}

	protected void tap(float x, float y) {
		down(x, y);
		up(x, y);
	}

	/** The purchase dialog of product n (GameActivity.cmbuiling(n)), showing its billing tip. */
	protected AlertDialog purchaseDialog(int n) {
		// Idling first lets a dialog posted to the main looper show; n counts from 1 against
		// billingTip.
		idle();
		AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(d.isShowing());
		assertEquals(GameActivity.billingTip[n - 1], shadowOf(d).getMessage().toString());
		return d;
	}

	/** Answers the purchase dialog of product n with 确定. */
	protected void confirmPurchase(int n) {
		purchaseDialog(n).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle();
	}

	/** Taps x,y; answers the purchase dialog n, paid or not. */
	protected void order(float x, float y, int n, boolean paid) {
		// The payment must be queued before the tap that creates the order.
		if (paid)
			Purchase.payNextOrder();
		tap(x, y);
		confirmPurchase(n);
	}

	protected void back() {
		A.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
	}

	/** Whether the engine's texture manager holds texture t loaded. */
	protected boolean loaded(Object t) {
		return GameTest.<Set<?>>field(E.getTextureManager(), "mTexturesLoaded").contains(t);
	}

	/** Reads a private field of the game's own classes (or of an engine stand-in). */
	@SuppressWarnings("unchecked")
	protected static <T> T field(Object o, String name) {
		try {
			// getDeclaredField looks only at the runtime class itself, not its superclasses. A
			// wrong T shows up as a ClassCastException at the caller.
			Field f = o.getClass().getDeclaredField(name);
			f.setAccessible(true);
			return (T) f.get(o);
		} catch (ReflectiveOperationException e) {
			throw new RuntimeException(e);
		}
	}
}
