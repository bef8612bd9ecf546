package com.util;

/** Stand-in for the store billing client's product details (see IabHelper): its price. */
public class SkuDetails {

	private final String price;

	/**
	 * Takes the price as given, unlike IabHelper's SkuDetails, which parses it from JSON.
	 */
	SkuDetails(String price) {
		this.price = price;
	}

	public String getPrice() {
		return price;
	}
}
