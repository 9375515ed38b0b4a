package com.sr.spriteWarmmfree;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;

import com.sr.exorcist.Element.GameDate;
import com.sr.exorcist.save.Save;

import java.util.Arrays;

import mm.purchasesdk.Purchase;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

public class BillingTest extends GameTest {
	private AlertDialog dialog(int n) {
		idle();
		AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(d.isShowing());
		assertEquals(GameActivity.billingTip[n - 1], shadowOf(d).getMessage());
		return d;
	}

	private void press(AlertDialog d, int button) {
		d.getButton(button).performClick();
		idle();
		assertFalse(d.isShowing());
		assertFalse(GameActivity.isBuilder);
	}

	private static String goods() {
		return Arrays.asList(GameDate.MoJing, GameDate.mPotential, GameDate.mHuifu, GameDate.mKuangBao,
				GameDate.mChengJie, GameDate.mLingZhu, Save.getZsb()) + Arrays.toString(GameDate.mmStorey1);
	}

	@Test
	public void oneDialogAtATimeAndCancelBuysNothing() {
		toMenu();
		String before = goods();
		A.cmbuiling(2);
		A.cmbuiling(5);
		AlertDialog d = dialog(2);
		assertEquals(1, ShadowDialog.getShownDialogs().size());
		assertTrue(GameActivity.isBuilder);
		press(d, DialogInterface.BUTTON_NEGATIVE);
		assertEquals(before, goods());
		A.cmbuiling(5);
		dialog(5);
	}

	@Test
	public void unpaidOrdersGrantNothing() {
		toMenu();
		String before = goods();
		for (int n = 1; n <= 5; n++) {
			A.cmbuiling(n);
			press(dialog(n), DialogInterface.BUTTON_POSITIVE);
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
		Purchase.payNextOrder();
		tap(710, 260); // leave
		press(dialog(1), DialogInterface.BUTTON_POSITIVE);
		assertTrue(Save.getZsb());
		assertNull(A.sceneCity);
		waitState(4);
	}
}
