/*
 * Shows a full-screen menu whose buttons each start another screen, and handles back and share
 * actions. onCreate wires each button to a small listener class that builds an explicit Intent for
 * its target, adds an integer "btn" extra, and starts it. The values are 20 through 24 for the
 * five pages, 25 for the premium screen and 31 for settings. Pressing back does not leave
 * directly: it opens a dialog whose buttons close the dialog, close this activity, or open the
 * app's store page. The share button offers the installed package file through a chooser.
 */
package ir.torribex.erfannj;

import adrt.ADRTLogCatReader;

import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;

import java.io.File;

public class MainActivityDemo extends Activity {

	@Override
	protected void onCreate(final Bundle savedInstanceState) {
		ADRTLogCatReader.onContext(this, "com.aide.ui");
		super.onCreate(savedInstanceState);

		// requestWindowFeature must run before setContentView below, or the platform throws; the
		// fullscreen flag hides the status bar.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);

		// The layout must contain every id looked up below as a Button: a missing id returns null
		// and the chained call throws NullPointerException, and a view of another type fails the
		// cast.
		setContentView(R.layout.activity_main_demo);

		((Button) findViewById(R.id.button1))
				.setOnClickListener(new StartPage1Listener());

		((Button) findViewById(R.id.button2))
				.setOnClickListener(new StartPage2Listener());

		((Button) findViewById(R.id.button3))
				.setOnClickListener(new StartPage3Listener());

		((Button) findViewById(R.id.buttonabout))
				.setOnClickListener(new StartPage4Listener());

		((Button) findViewById(R.id.button5))
				.setOnClickListener(new StartPage5Listener());

		((Button) findViewById(R.id.button6))
				.setOnClickListener(new StartBuyPremiumListener());

		((Button) findViewById(R.id.setting))
				.setOnClickListener(new StartSettingListener());

		((Button) findViewById(R.id.share))
				.setOnClickListener(new ShareAppListener());

	}

	/**
	 * Each start listener follows this pattern and does not finish this activity, so this menu
	 * stays on the back stack under the screen it opens.
	 */
	class StartPage1Listener implements OnClickListener {
		public void onClick(final View view) {
			final Intent localIntent = new Intent(MainActivityDemo.this, Page1.class);
			// The key "btn" and this number are the only data sent to the target.
			localIntent.putExtra("btn", 20);
			MainActivityDemo.this.startActivity(localIntent);

		}
	}

	class StartPage2Listener implements OnClickListener {
		public void onClick(final View view) {
			final Intent localIntent = new Intent(MainActivityDemo.this, Page2.class);
			localIntent.putExtra("btn", 21);
			MainActivityDemo.this.startActivity(localIntent);
		}
	}

	class StartPage3Listener implements OnClickListener {
		public void onClick(final View view) {
			final Intent localIntent = new Intent(MainActivityDemo.this, Page3.class);
			localIntent.putExtra("btn", 22);
			MainActivityDemo.this.startActivity(localIntent);
		}
	}

	class StartPage4Listener implements OnClickListener {
		public void onClick(final View view) {
			final Intent localIntent = new Intent(MainActivityDemo.this, Page4.class);
			localIntent.putExtra("btn", 23);
			MainActivityDemo.this.startActivity(localIntent);
		}
	}

	class StartPage5Listener implements OnClickListener {
		public void onClick(final View view) {
			final Intent localIntent = new Intent(MainActivityDemo.this, Page5.class);
			localIntent.putExtra("btn", 24);
			MainActivityDemo.this.startActivity(localIntent);
		}
	}

	class StartBuyPremiumListener implements OnClickListener {
		public void onClick(final View view) {
			final Intent localIntent = new Intent(MainActivityDemo.this,
					BuyPremiumActivity.class);
			// The premium screen gets 25, which continues the run after the five pages.
			localIntent.putExtra("btn", 25);
			MainActivityDemo.this.startActivity(localIntent);
		}
	}

	class StartSettingListener implements OnClickListener {
		public void onClick(final View view) {
			final Intent localIntent = new Intent(MainActivityDemo.this, Setting.class);
			// Settings gets 31, outside the 20 to 25 run used by the other buttons.
			localIntent.putExtra("btn", 31);
			MainActivityDemo.this.startActivity(localIntent);
		}
	}

	/**
	 * Replaces the default back behaviour, which would finish the activity; a new Dialog is built
	 * on every press.
	 */
	@Override
	public void onBackPressed() {
		final Dialog dialog = new Dialog(MainActivityDemo.this);
		// Like the activity's own request, it must come before setContentView.
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		// exit_menu must hold buttons with ids no, yes and nazar, or the lookups below throw.
		dialog.setContentView(R.layout.exit_menu);
		((Button) dialog.findViewById(R.id.no))
				.setOnClickListener(new DismissDialogListener(dialog));
		((Button) dialog.findViewById(R.id.yes))
				.setOnClickListener(new ExitAppListener(dialog));
		((Button) dialog.findViewById(R.id.nazar))
				.setOnClickListener(new RateAppListener());
		dialog.show();
	}

	/**
	 * Holds the dialog it was built with, so a click closes that same dialog.
	 */
	class DismissDialogListener implements OnClickListener {
		private final Dialog dialog;

		public void onClick(final View localView) {
			dialog.dismiss();
		}

		DismissDialogListener(final Dialog dialog) {
			this.dialog = dialog;
		}
	}

	class ExitAppListener implements OnClickListener {
		private final Dialog dialog;

		public void onClick(final View localView) {
			// The dialog is dismissed before finish so its window is not left attached to an
			// activity that is going away.
			dialog.dismiss();
			MainActivityDemo.this.finish();
		}

		ExitAppListener(final Dialog dialog) {
			this.dialog = dialog;
		}
	}

	class RateAppListener implements OnClickListener {
		public void onClick(final View localView) {
			// This is an edit action on a store-specific details URI; setPackage limits it to that
			// one store app.
			final Intent localIntent = new Intent(Intent.ACTION_EDIT);
			localIntent.setData(Uri.parse("bazaar://details?id=" + "ir.torribex.erfannj"));
			localIntent.setPackage("com.farsitel.bazaar");
			// If that app is not installed, startActivity throws ActivityNotFoundException and a
			// toast is shown instead of a crash.
			try {
				MainActivityDemo.this.startActivity(localIntent);
			} catch (ActivityNotFoundException e) {
				Billing.toast(MainActivityDemo.this, "لطفا برنامه بازار را بر روی دستگاه خود نصب نمایید!");
			}
		}
	}
	
	class ShareAppListener implements OnClickListener {

		@Override
		public void onClick(View view) {
			try {
				// Flag 0 asks for no extras; only publicSourceDir, the path of the installed
				// package file, is used.
				ApplicationInfo localApplicationInfo = getPackageManager()
						.getApplicationInfo(getPackageName(), 0);
				File localFile = new File(localApplicationInfo.publicSourceDir);
				Intent localIntent = new Intent();
				localIntent.setAction(Intent.ACTION_SEND);
				localIntent.setType("application/vnd.android.package-archive");
				localIntent.putExtra(Intent.EXTRA_STREAM,
						Uri.fromFile(localFile));
				// The chooser lets the user pick a receiving app each time.
				startActivity(Intent.createChooser(localIntent, "اشتراک گذاری برنامه"));
			} catch (final Exception localException) {
				// Any exception from the lookup or the launch is only logged under the tag
				// ShareApp, so the click has no visible effect.
				Log.e("ShareApp", localException.getMessage());
			}

		}
	}
}
