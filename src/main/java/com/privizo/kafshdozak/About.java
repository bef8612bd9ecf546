/*
 * Shows the about layout after the IDE log bridge call, which here, as in Setting and Page1, runs
 * before super.onCreate.
 */
package com.privizo.kafshdozak;

import adrt.ADRTLogCatReader;

import android.app.Activity;
import android.os.Bundle;

/**
 * About screen: shows the app's about text.
 */
public class About extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		ADRTLogCatReader.onContext(this, "com.aide.ui");
		super.onCreate(savedInstanceState);
		setContentView(R.layout.about);
	}
}
