package com.util;

/** Stand-in for the store billing client's purchase (see IabHelper): its token. */
public class Purchase {

	private final String token;

	/**
	 * Takes the token as given, unlike IabHelper's Purchase, which parses it from purchase JSON.
	 */
	Purchase(String token) {
		this.token = token;
	}

	public String getToken() {
		return token;
	}
}
