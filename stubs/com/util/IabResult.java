package com.util;

/** Stand-in for the store billing client's result (see IabHelper): success or failure. */
public class IabResult {

	private final boolean success;

	/**
	 * Takes success as a flag, unlike IabHelper's IabResult, which derives it from a response
	 * code.
	 */
	IabResult(boolean success) {
		this.success = success;
	}

	public boolean isSuccess() {
		return success;
	}
}
