/*
 * Shows a full-screen splash layout and, 2000 ms later, runs a task that picks the next screen and
 * closes the splash. The task reads PREMIUM_VERSION from the private file "Prefs", defaulting to
 * false. True opens the full menu; otherwise the demo menu opens.
 */
package ir.torribex.erfannj;

import adrt.ADRTLogCatReader;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.view.Window;
import android.view.WindowManager;

public class Splash extends Activity {

	private Handler handler;

	@SuppressLint("NewApi")
	@Override
	protected void onCreate(final Bundle savedInstanceState) {
		ADRTLogCatReader.onContext(this, "com.aide.ui");
		super.onCreate(savedInstanceState);

		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);

		setContentView(R.layout.splash);

		final SharedPreferences prefs = PreferenceManager
				.getDefaultSharedPreferences(this);
		// Stores false under PREMIUM_VERSION in the default preferences on every launch.
		prefs.edit().putBoolean("PREMIUM_VERSION", false).apply();

		// The handler is kept in a field so onDestroy can remove the pending task.
		handler = new Handler();
		handler.postDelayed(new SplashDelayTask(), 2000);
	}

	@Override
	protected void onDestroy() {
		// Leaving before the 2000 ms are up drops the routing task.
		handler.removeCallbacksAndMessages(null);
		super.onDestroy();
	}

	class SplashDelayTask implements Runnable {
		public void run() {
			final SharedPreferences pref = getSharedPreferences("Prefs",
					Context.MODE_PRIVATE);

			if (pref.getBoolean("PREMIUM_VERSION", false)) {

				final Intent localIntent = new Intent(Splash.this, MainActivity.class);
				startActivity(localIntent);

			} else {
				finish();
				final Intent localIntent = new Intent(Splash.this, MainActivityDemo.class);
				startActivity(localIntent);
				localIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
						| Intent.FLAG_ACTIVITY_CLEAR_TASK);
				startActivity(localIntent);
			}

			// Finishing keeps the splash off the back stack, so pressing back from the menu does
			// not return here.
			Splash.this.finish();
		}
	}
}
