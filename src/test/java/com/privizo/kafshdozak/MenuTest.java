/*
 * Checks both menus of this app and its about screen. For each menu button it checks which screen
 * and "btn" tag the button starts. The free menu's locked buttons must start nothing and toast an
 * upgrade request. Back on either menu opens a dialog: its positive button opens the store page
 * and its negative button closes the menu.
 */
package com.privizo.kafshdozak;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static screens.Screens.assertOpens;
import static screens.Screens.click;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MenuTest {

	@Test
	public void freeMenuOpensItsScreensAndAsksToUpgradeForTheRest() {
		MainActivityDemo menu = Robolectric.buildActivity(MainActivityDemo.class).setup().get();
		// The three arrays are matched by index, e.g. button7 must start BuyPremiumActivity with
		// tag 41, so keep them in the same order.
		assertOpens(menu,
				new int[] {R.id.button1, R.id.button2, R.id.button3, R.id.button7, R.id.buttona, R.id.buttonab},
				new Class<?>[] {Page2.class, Page3.class, Page4.class, BuyPremiumActivity.class, Setting.class, About.class},
				new int[] {20, 21, 22, 41, 31, 32});
		for (int button : new int[] {R.id.button4, R.id.button5, R.id.button6}) {
			// Cleared each round so a toast from the previous button cannot pass the check.
			ShadowToast.reset();
			// null means the click started no activity.
			assertNull(click(menu, button));
			assertEquals("لطفا برنامه را به نسخه ی اصلی ارتقا دهید", ShadowToast.getTextOfLatestToast());
		}
	}

	@Test
	public void fullMenuOpensEachScreenWithItsTag() {
		assertOpens(Robolectric.buildActivity(MainActivity.class).setup().get(),
				new int[] {R.id.button1, R.id.button2, R.id.button3, R.id.button4, R.id.button5, R.id.button6, R.id.buttona, R.id.buttonab},
				new Class<?>[] {Page2.class, Page3.class, Page4.class, Page5.class, Page6.class, Page7.class, Setting.class, About.class},
				new int[] {20, 21, 22, 23, 24, 25, 31, 32});
	}

	@Test
	public void aboutShowsTheAboutText() {
		About about = Robolectric.buildActivity(About.class).setup().get();
		assertEquals("درباره برنامه", ((TextView) about.findViewById(R.id.textView1)).getText().toString());
	}

	@Test
	public void backOnEachMenuOffersToRateOrLeave() {
		for (Activity menu : new Activity[] {Robolectric.buildActivity(MainActivityDemo.class).setup().get(),
				Robolectric.buildActivity(MainActivity.class).setup().get()}) {
			menu.onBackPressed();
			ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
			// Runs the work that the dialog click posted to the main looper before the started
			// intent is read.
			shadowOf(Looper.getMainLooper()).idle();
			Intent rate = shadowOf(menu).getNextStartedActivity();
			assertEquals(Intent.ACTION_VIEW, rate.getAction());
			assertEquals("http://cafebazaar.ir/app/com.privizo.kafshdozak/?l=fa", rate.getDataString());

			// The second back opens a new dialog, which getLatestAlertDialog then returns.
			menu.onBackPressed();
			ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
			shadowOf(Looper.getMainLooper()).idle();
			assertTrue(menu.isFinishing());
		}
	}
}
