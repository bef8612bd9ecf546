/*
 * Robolectric tests of the purchase screen against the IabHelper stub. They cover the price or a
 * not-received message, a purchase that counts only when the stub marks the sku paid, and the back
 * confirmation. The stub's marks are static, so each test starts from reset, and each case opens a
 * fresh activity after changing the marks.
 */
package com.privizo.kafshdozak;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.widget.TextView;

import com.util.IabHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class BuyPremiumTest {

	@Before
	public void unpaid() {
		IabHelper.reset();
	}

	/**
	 * setup runs create, start and resume; idle then runs the price answer that the stub posts to
	 * the main looper, without which the price text would not be set yet.
	 */
	private static BuyPremiumActivity open() {
		BuyPremiumActivity buy = Robolectric.buildActivity(BuyPremiumActivity.class).setup().get();
		shadowOf(Looper.getMainLooper()).idle();
		return buy;
	}

	@Test
	public void showsThePriceOrThatItWasNotReceived() {
		IabHelper.givePrice(Billing.SKU_NAME_PREMIUM, "3000");
		BuyPremiumActivity activity = open();
		assertEquals("3000", ((TextView) activity.findViewById(R.id.price)).getText().toString());
		assertTrue(activity.findViewById(R.id.button_buy).isEnabled());

		// With no price given, the stub reports a failed query, so the screen shows the
		// not-received text while the buy button stays enabled.
		IabHelper.reset();
		activity = open();
		assertEquals("قیمت دریافت نشد", ((TextView) activity.findViewById(R.id.price)).getText().toString());
		assertTrue(activity.findViewById(R.id.button_buy).isEnabled());
	}

	@Test
	public void onlyAPaidPurchaseSavesTheFullVersionAndOpensIt() {
		// The first activity only supplies the private "Prefs" file that the purchase writes.
		SharedPreferences prefs = open().getSharedPreferences("Prefs", Context.MODE_PRIVATE);
		BuyPremiumActivity activity = open();
		// Nothing is marked paid, so the stub's purchase fails with a null purchase and neither
		// the flag nor a new screen appears.
		activity.findViewById(R.id.button_buy).performClick();
		assertFalse(prefs.getBoolean("PREMIUM_VERSION", false));
		assertNull(shadowOf(activity).getNextStartedActivity());

		// No server is started in this test; a paid purchase sets the flag and opens MainActivity
		// right after the click.
		IabHelper.markPaid(Billing.SKU_NAME_PREMIUM, "token");
		activity = open();
		activity.findViewById(R.id.button_buy).performClick();
		assertTrue(prefs.getBoolean("PREMIUM_VERSION", false));
		assertEquals("شما با موفقیت به نسخه کامل ارتقا یافتید", ShadowToast.getTextOfLatestToast());
		assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void backAsksBeforeLeavingAndCanGoOn() {
		BuyPremiumActivity activity = open();
		activity.onBackPressed();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("از خرید منصرف شدید؟", shadowOf(dialog).getMessage());
		// "yes" calls System.exit, which would end the test run: only "go on" is clicked.
		dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(dialog.isShowing());
		assertFalse(activity.isFinishing());
	}
}
