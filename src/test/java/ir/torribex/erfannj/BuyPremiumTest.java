/*
 * Runs the purchase screen against the IabHelper stub for the store and a local PurchaseServer for
 * the token check, with Billing.urls pointed at that server. It covers the price display and the
 * three things buying needs: the store app, a network and a payment. It also covers a purchase
 * that the server confirms and the server answers that leave the button usable.
 */
package ir.torribex.erfannj;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.widget.Button;
import android.widget.TextView;

import com.util.IabHelper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import purchase.PurchaseServer;

@RunWith(RobolectricTestRunner.class)
public class BuyPremiumTest {

	/**
	 * Must be the sku that the screen asks the store for; marks under another name are not seen.
	 */
	private static final String SKU = "inapp.billing1";
	private PurchaseServer server;
	private final SharedPreferences prefs =
			RuntimeEnvironment.getApplication().getSharedPreferences("Prefs", Context.MODE_PRIVATE);

	@Before
	public void startServer() throws Exception {
		IabHelper.reset();
		// The purchase check runs on the test's thread; its answer comes back on the main looper.
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
		server = new PurchaseServer();
		// Both entries point at the same server, so either index gets the same answer until a test
		// replaces one.
		Billing.urls = new String[] {server.url("/verify"), server.url("/verify")};
	}

	@After
	public void stopServer() {
		server.stop();
	}

	/**
	 * Installing a package under the store's name is what lets isPackageInstalled find the store;
	 * the package stays installed for the rest of the test.
	 */
	private static BuyPremiumActivity open(boolean storeInstalled) {
		if (storeInstalled) {
			PackageInfo store = new PackageInfo();
			store.packageName = "com.farsitel.bazaar";
			shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(store);
		}
		BuyPremiumActivity buy = Robolectric.buildActivity(BuyPremiumActivity.class).setup().get();
		shadowOf(Looper.getMainLooper()).idle();
		return buy;
	}

	private static Button buy(BuyPremiumActivity activity) {
		Button button = activity.findViewById(R.id.button_buy);
		button.performClick();
		// Idles so that the results posted to the main looper, toasts and button state, are in
		// place before the test checks them.
		shadowOf(Looper.getMainLooper()).idle();
		return button;
	}

	@Test
	public void showsThePriceOrThatItWasNotReceived() {
		IabHelper.givePrice(SKU, "5000");
		BuyPremiumActivity activity = open(true);
		assertEquals("5000", ((TextView) activity.findViewById(R.id.price)).getText().toString());
		assertTrue(activity.findViewById(R.id.button_buy).isEnabled());

		IabHelper.reset();
		activity = open(true);
		assertEquals("قیمت دریافت نشد", ((TextView) activity.findViewById(R.id.price)).getText().toString());
		assertTrue(activity.findViewById(R.id.button_buy).isEnabled());
	}

	@Test
	public void buyingNeedsTheStoreAppANetworkAndAPayment() {
		// Runs before any open(true), since nothing removes the store package once a test has
		// installed it.
		buy(open(false));
		assertEquals("لطفا برنامه بازار را بر روی دستگاه خود نصب نمایید!", ShadowToast.getTextOfLatestToast());

		buy(open(true));
		assertEquals("خرید ناموفق", ShadowToast.getTextOfLatestToast());
		assertFalse(prefs.getBoolean("PREMIUM_VERSION", false));

		BuyPremiumActivity activity = open(true);
		ConnectivityManager network = (ConnectivityManager) activity.getBaseContext().getSystemService(Context.CONNECTIVITY_SERVICE);
		// With no active network, Billing.isConnected is false.
		shadowOf(network).setActiveNetworkInfo(null);
		buy(activity);
		assertEquals("لطفا ابتدا به اینترنت متصل شوید", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void aPaymentThatTheServerConfirmsUnlocksTheFullVersion() {
		IabHelper.markPaid(SKU, "token-1");
		// The stub and the server must agree on the token for the purchase to unlock the full
		// version.
		server.markPaid("token-1");
		buy(open(true));
		// Stored under the key "" that GET_Server_Response reads.
		assertEquals("token-1", prefs.getString("", null));
		assertTrue(prefs.getBoolean("PREMIUM_VERSION", false));

		assertEquals(MainActivity.class.getName(), MenuTest.openedAfterSplash());
	}

	@Test
	public void otherServerAnswersGiveTheButtonBack() {
		IabHelper.markPaid(SKU, "token-2");
		// The store reports token-2 paid, but the server was never told of it, so the server does
		// not confirm the purchase.
		Button button = buy(open(true));
		assertEquals("لطفا در صورت نصب لاکی پچر آن را حذف کنید.", ShadowToast.getTextOfLatestToast());
		assertTrue(button.isEnabled());

		// Index 0 now reaches a path that the server does not serve; after that answer the screen
		// stores no=1, so the next check asks urls[1].
		Billing.urls[0] = server.url("/missing");
		button = buy(open(true));
		assertEquals(1, prefs.getInt("no", 0));
		assertEquals("خطا در ارتباط با سرور!!\nلطفا دوباره تلاش کنید..", ShadowToast.getTextOfLatestToast());
		assertTrue(button.isEnabled());

		// With the server down, GET_Server_Response returns null; the button gets back its label
		// and no flag is set.
		server.stop();
		button = buy(open(true));
		assertEquals("در حال بررسی وضعیت خرید...", ShadowToast.getTextOfLatestToast());
		assertTrue(button.isEnabled());
		assertEquals("ارتقا به نسخه کامل", button.getText().toString());
		assertFalse(prefs.getBoolean("PREMIUM_VERSION", false));
	}
}
