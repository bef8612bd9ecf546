/*
 * Checks which menu the splash screen chooses and which screen and "btn" tag each menu button
 * starts. It also checks the share button, which sends the installed APK, and the back dialog with
 * its no, rate and yes buttons. BuyPremiumTest also uses openedAfterSplash, for the full-menu
 * case.
 */
package ir.torribex.erfannj;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static screens.Screens.assertOpens;
import static screens.Screens.click;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import java.io.File;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MenuTest {

	static String openedAfterSplash() {
		Splash splash = Robolectric.buildActivity(Splash.class).setup().get();
		// Advances 2 s so the splash's delayed start runs; Splash finishes itself as it starts the
		// menu.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
		assertTrue(splash.isFinishing());
		return shadowOf(splash).getNextStartedActivity().getComponent().getClassName();
	}

	// The full menu after a purchase: BuyPremiumTest.
	@Test
	public void splashOpensTheFreeMenuWithoutAPurchase() {
		assertEquals(MainActivityDemo.class.getName(), openedAfterSplash());
	}

	@Test
	public void freeMenuOpensEachScreenWithItsTag() {
		assertOpens(Robolectric.buildActivity(MainActivityDemo.class).setup().get(),
				new int[] {R.id.button1, R.id.button2, R.id.button3, R.id.buttonabout, R.id.button5, R.id.button6, R.id.setting},
				new Class<?>[] {Page1.class, Page2.class, Page3.class, Page4.class, Page5.class, BuyPremiumActivity.class, Setting.class},
				new int[] {20, 21, 22, 23, 24, 25, 31});
	}

	@Test
	public void fullMenuOpensEachScreenWithItsTag() {
		// The full menu has no buy button, so tag 25 is absent here.
		assertOpens(Robolectric.buildActivity(MainActivity.class).setup().get(),
				new int[] {R.id.button1, R.id.button2, R.id.button3, R.id.buttonabout, R.id.button5, R.id.setting},
				new Class<?>[] {Page1.class, Page2.class, Page3.class, Page4.class, Page5.class, Setting.class},
				new int[] {20, 21, 22, 23, 24, 31});
	}

	@Test
	public void eachMenuSharesTheInstalledPackageFile() {
		for (Activity menu : new Activity[] {Robolectric.buildActivity(MainActivityDemo.class).setup().get(),
				Robolectric.buildActivity(MainActivity.class).setup().get()}) {
			Intent send = click(menu, R.id.share).getParcelableExtra(Intent.EXTRA_INTENT);
			assertEquals(Intent.ACTION_SEND, send.getAction());
			// The APK is shared as a file Uri of publicSourceDir with the package-archive MIME
			// type.
			assertEquals("application/vnd.android.package-archive", send.getType());
			assertEquals(Uri.fromFile(new File(menu.getApplicationInfo().publicSourceDir)),
					send.getParcelableExtra(Intent.EXTRA_STREAM));
		}
	}

	@Test
	public void backOnEachMenuAsksBeforeLeaving() {
		for (Activity menu : new Activity[] {Robolectric.buildActivity(MainActivityDemo.class).setup().get(),
				Robolectric.buildActivity(MainActivity.class).setup().get()}) {
			menu.onBackPressed();
			Dialog dialog = ShadowDialog.getLatestDialog();
			// no only dismisses the dialog, and the menu stays open.
			dialog.findViewById(R.id.no).performClick();
			assertFalse(dialog.isShowing());
			assertFalse(menu.isFinishing());

			menu.onBackPressed();
			dialog = ShadowDialog.getLatestDialog();
			dialog.findViewById(R.id.nazar).performClick();
			Intent rate = shadowOf(menu).getNextStartedActivity();
			// Rating uses ACTION_EDIT on a details Uri in the store's own scheme, sent to the
			// store's package.
			assertEquals(Intent.ACTION_EDIT, rate.getAction());
			assertEquals("bazaar://details?id=ir.torribex.erfannj", rate.getDataString());
			assertEquals("com.farsitel.bazaar", rate.getPackage());
			// checkActivities(true) makes startActivity throw ActivityNotFoundException for an
			// intent that nothing resolves, as on a phone without the store; the menu answers with
			// the install toast.
			shadowOf(menu.getApplication()).checkActivities(true);
			dialog.findViewById(R.id.nazar).performClick(); // no store app here
			assertEquals("لطفا برنامه بازار را بر روی دستگاه خود نصب نمایید!", ShadowToast.getTextOfLatestToast());
			// Turned off again so that the next menu in the loop starts with the default.
			shadowOf(menu.getApplication()).checkActivities(false);

			dialog.findViewById(R.id.yes).performClick();
			assertTrue(menu.isFinishing());
		}
	}
}
