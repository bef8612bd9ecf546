/*
 * Constants for the purchase screen: billing key, premium product SKU and the preference key that
 * records ownership.
 */
package com.privizo.kafshdozak;

public class Billing {

	public static final String PUBLIC_KEY ="YOUR_BILLING_PUBLIC_KEY";
	public static final String SKU_NAME_PREMIUM = "kafshdozak.app";
	public static final String KEY_PREMIUM_VERSION = "PREMIUM_VERSION";
	
}
