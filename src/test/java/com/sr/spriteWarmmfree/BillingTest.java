/*
 * Checks the purchase dialogs opened by cmbuiling(n). Only one shows at a time while isBuilder is
 * set, and cancelling or confirming an unpaid order changes no goods. A paid order at the first
 * town's exit activates the game and leaves for the map.
 */
package com.sr.spriteWarmmfree;

import static org.junit.Assert.*;

import android.app.AlertDialog;
import android.content.DialogInterface;

import com.sr.exorcist.Element.GameDate;
import com.sr.exorcist.save.Save;

import java.util.Arrays;

import mm.purchasesdk.Purchase;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

public class BillingTest extends GameTest {
	private void press(AlertDialog d, int button) {
		d.getButton(button).performClick();
		idle();
		assertFalse(d.isShowing());
		assertFalse(GameActivity.isBuilder);
	}

	/**
	 * Snapshots every good a purchase may grant as one string, so a single equals check catches
	 * any change.
	 */
	private static String goods() {
		return Arrays.asList(GameDate.MoJing, GameDate.mPotential, GameDate.mHuifu, GameDate.mKuangBao,
				GameDate.mChengJie, GameDate.mLingZhu, Save.getZsb()) + Arrays.toString(GameDate.mmStorey1);
	}

	@Test
	public void oneDialogAtATimeAndCancelBuysNothing() {
		toMenu();
		String before = goods();
		A.cmbuiling(2);
		// This call changes nothing while the dialog for 2 is open, which is why only purchase 2's
		// dialog is shown.
		A.cmbuiling(5);
		AlertDialog d = purchaseDialog(2);
		assertEquals(1, ShadowDialog.getShownDialogs().size());
		assertTrue(GameActivity.isBuilder);
		press(d, DialogInterface.BUTTON_NEGATIVE);
		assertEquals(before, goods());
		A.cmbuiling(5);
		purchaseDialog(5);
	}

	@Test
	public void unpaidOrdersGrantNothing() {
		toMenu();
		String before = goods();
		for (int n = 1; n <= 5; n++) {
			A.cmbuiling(n);
			press(purchaseDialog(n), DialogInterface.BUTTON_POSITIVE);
			assertEquals(before, goods());
		}
	}

	@Test
	public void paidActivationAtTheFirstTownLeavesForTheMap() {
		toMenu();
		GameDate.Heroat = 1;
		GameDate.mAss = 1;
		A.setCityScene();
		waitState(17);
		// Marks the next order as paid before the tap creates it.
		Purchase.payNextOrder();
		tap(710, 260); // leave
		press(purchaseDialog(1), DialogInterface.BUTTON_POSITIVE);
		assertTrue(Save.getZsb());
		assertNull(A.sceneCity);
		waitState(4);
	}
}
