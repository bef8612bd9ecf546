package com.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the store's in-app billing client. Billing is not rebuilt: this has only the
 * members that the apps call. Setup succeeds. It answers unpaid: a purchase succeeds only for a sku
 * that a test's own call to markPaid marked paid, and a price query only for a sku whose price a
 * test's own call to givePrice gave; else each reports a failed result.
 */
public class IabHelper {

	private static final Map<String, String> paidTokens = new HashMap<String, String>();
	private static final Map<String, String> prices = new HashMap<String, String>();

	public interface OnIabSetupFinishedListener {
		void onIabSetupFinished(IabResult result);
	}

	public interface QueryInventoryFinishedListener {
		void onQueryInventoryFinished(IabResult result, Inventory inv);
	}

	public interface OnIabPurchaseFinishedListener {
		void onIabPurchaseFinished(IabResult result, Purchase info);
	}

	/**
	 * Ignores the context and the key; the real helper keeps the key to verify purchase
	 * signatures.
	 */
	public IabHelper(Context context, String publicKey) {
	}

	/** For tests only: the store takes payment for sku, and the purchase carries this token. */
	public static void markPaid(String sku, String token) {
		paidTokens.put(sku, token);
	}

	/** For tests only: the store gives this price for sku. */
	public static void givePrice(String sku, String price) {
		prices.put(sku, price);
	}

	/** For tests only: forgets all that tests marked, so the store answers unpaid again. */
	public static void reset() {
		paidTokens.clear();
		prices.clear();
	}

	public void startSetup(OnIabSetupFinishedListener listener) {
		// Succeeds at once on the caller's thread; the real helper first binds the store's billing
		// service.
		listener.onIabSetupFinished(new IabResult(true));
	}

	/** Answers later on the main thread, as the store's service does. */
	public void queryInventoryAsync(boolean querySkuDetails, final List<String> moreSkus,
			final QueryInventoryFinishedListener listener) {
		final Inventory inventory = new Inventory();
		boolean priced = true;
		for (String sku : moreSkus) {
			if (prices.containsKey(sku)) {
				inventory.skuDetails.put(sku, new SkuDetails(prices.get(sku)));
			} else {
				priced = false;
			}
			if (paidTokens.containsKey(sku)) {
				inventory.purchases.put(sku, new Purchase(paidTokens.get(sku)));
			}
		}
		final IabResult result = new IabResult(priced);
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			public void run() {
				listener.onQueryInventoryFinished(result, inventory);
			}
		});
	}

	public void launchPurchaseFlow(Activity act, String sku, int requestCode,
			OnIabPurchaseFinishedListener listener) {
		launchPurchaseFlow(act, sku, requestCode, listener, "");
	}

	public void launchPurchaseFlow(Activity act, String sku, int requestCode,
			OnIabPurchaseFinishedListener listener, String extraData) {
		// Answers at once and opens no store screen, unlike the real flow, which starts the
		// store's purchase activity.
		String token = paidTokens.get(sku);
		listener.onIabPurchaseFinished(new IabResult(token != null), token == null ? null : new Purchase(token));
	}

	/** The purchase flow answers at once, so no store result is left to handle. */
	public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
		return false;
	}

	public void dispose() {
	}
}
