/*
 * Main menu screen that hands each of its buttons a listener. Four buttons open Page2, Page3,
 * Page4 and a purchase screen, three show the same upgrade toast, and two open the settings and
 * about screens. Each listener is a non-static inner class that captures the enclosing activity
 * and starts its target with an explicit Intent carrying an int "btn" extra. Back does not leave
 * directly: it opens a two-button dialog that either opens a rating page or finishes the activity.
 */
package com.privizo.kafshdozak;

import adrt.ADRTLogCatReader;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

/**
 * Keeps no state of its own, and onCreate builds every listener fresh, so a recreated activity,
 * such as after a rotation, has all buttons bound again.
 */
public class MainActivityDemo extends Activity {
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		ADRTLogCatReader.onContext(this, "com.aide.ui");
		super.onCreate(savedInstanceState);
		// The layout must be set before the findViewById calls below, or those lookups return null
		// and setOnClickListener throws NullPointerException.
		setContentView(R.layout.activity_main_demo);

		// Button ids do not follow page numbers: button1 opens Page2, button2 Page3, button3 Page4
		// and button7 the purchase screen, so check the layout ids before moving a listener.
		View.OnClickListener page2 = new OpenPage2Listener();
		((Button) findViewById(R.id.button1)).setOnClickListener(page2);

		View.OnClickListener page3 = new OpenPage3Listener();
		((Button) findViewById(R.id.button2)).setOnClickListener(page3);

		View.OnClickListener buy = new OpenBuyPremiumListener();
		((Button) findViewById(R.id.button7)).setOnClickListener(buy);
				
		View.OnClickListener page4 = new OpenPage4Listener();
		((Button) findViewById(R.id.button3)).setOnClickListener(page4);

		// These three buttons only show an upgrade toast; the free version opens no Page5 to Page7.
		View.OnClickListener upgradeNotice1 = new ShowUpgradeNotice1Listener();
		((Button) findViewById(R.id.button4)).setOnClickListener(upgradeNotice1);

		View.OnClickListener upgradeNotice2 = new ShowUpgradeNotice2Listener();
		((Button) findViewById(R.id.button5)).setOnClickListener(upgradeNotice2);

		View.OnClickListener upgradeNotice3 = new ShowUpgradeNotice3Listener();
		((Button) findViewById(R.id.button6)).setOnClickListener(upgradeNotice3);

		View.OnClickListener setting = new OpenSettingListener();
		((Button) findViewById(R.id.buttona)).setOnClickListener(setting);

		View.OnClickListener about = new OpenAboutListener();
		((Button) findViewById(R.id.buttonab)).setOnClickListener(about);

	}


	/**
	 * This override does not call super, so back never finishes the activity by itself; only the
	 * dialog's negative button does. The builder keeps its default cancelable setting, so a second
	 * back press just dismisses the dialog and the menu stays.
	 */
	@Override
	public void onBackPressed() {
		backButtonHandler();
		
	}
	public void backButtonHandler() {
	    // Each back press builds a new builder and a new dialog.
	    AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
	    alertDialog.setTitle("خروج از برنامه!"); // Set the alert dialog title
	    alertDialog.setMessage("قبل از خروج برای حمایت از ما و دادن انگیزه به ما جهت آبدیت بیشتر لطفا با 5 ستاره از ما حمایت کنید....\n" + "الان امتیاز میدهید؟"); // Set the alert dialog message
		alertDialog.setIcon(R.drawable.ic_launcher);
	    alertDialog.setPositiveButton("نظر میدم", new OpenRatePageListener()); // Positive button opens the store page for rating
	    alertDialog.setNegativeButton("خارج میشوم", new ExitAppListener()); // Negative button closes the activity
	    alertDialog.show();
	}

	/**
	 * finish() ends only this activity, and whatever sits below it in the task comes back to the
	 * front.
	 */
	class ExitAppListener implements DialogInterface.OnClickListener {
		private final MainActivityDemo activity;

		ExitAppListener() {
			this.activity = MainActivityDemo.this;
		}

		@Override
		public void onClick(DialogInterface dialog, int which) {
			activity.finish();
					}
	}
	class OpenRatePageListener implements DialogInterface.OnClickListener {
		private final MainActivityDemo activity;

		OpenRatePageListener() {
			this.activity = MainActivityDemo.this;
		}

		@Override
		public void onClick(DialogInterface dialog, int which) {
			// ACTION_VIEW on an http Uri lets whichever app handles web links open the page, while
			// this activity stays beneath it.
			Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://cafebazaar.ir/app/com.privizo.kafshdozak/?l=fa"));
			activity.startActivity(browserIntent);
					}
	}

	/**
	 * Each navigation listener has the same shape: build an explicit Intent for one target class,
	 * add the int extra "btn", and start the target on top of this menu so back returns here.
	 */
	class OpenPage2Listener implements View.OnClickListener {
		private final MainActivityDemo activity;

		OpenPage2Listener() {
			this.activity = MainActivityDemo.this;
		}

		@Override
		public void onClick(View view) {
			Intent intent = new Intent(this.activity, Page2.class);

			// The "btn" values differ per target: 20, 21 and 22 for Page2 to Page4, 41 for the
			// purchase screen, 31 for settings and 32 for about.
			intent.putExtra("btn", 20);
			this.activity.startActivity(intent);
		}
	}

	class OpenPage3Listener implements View.OnClickListener {
		private final MainActivityDemo activity;

		OpenPage3Listener() {
			this.activity = MainActivityDemo.this;
		}

		@Override
		public void onClick(View view) {
			Intent intent = new Intent(this.activity, Page3.class);

			intent.putExtra("btn", 21);
			this.activity.startActivity(intent);
		}
	}

	class OpenBuyPremiumListener implements View.OnClickListener {
		private final MainActivityDemo activity;

		OpenBuyPremiumListener() {
			this.activity = MainActivityDemo.this;
		}

		@Override
		public void onClick(View view) {
			Intent intent = new Intent(this.activity, BuyPremiumActivity.class);

			intent.putExtra("btn", 41);
			this.activity.startActivity(intent);
		}
	}

	
	class OpenPage4Listener implements View.OnClickListener {
		private final MainActivityDemo activity;

		OpenPage4Listener() {
			this.activity = MainActivityDemo.this;
		}

		@Override
		public void onClick(View view) {
			Intent intent = new Intent(this.activity, Page4.class);

			intent.putExtra("btn", 22);
			this.activity.startActivity(intent);
		}
	}
	/**
	 * Same as the two listeners below: a click starts no activity, only a long toast, and repeated
	 * taps queue repeated toasts.
	 */
	class ShowUpgradeNotice1Listener implements View.OnClickListener {
		private final MainActivityDemo activity;

		ShowUpgradeNotice1Listener() {
			this.activity = MainActivityDemo.this;
		}

		@Override
		public void onClick(View view) {
			Toast.makeText(this.activity.getApplicationContext(),
						   "لطفا برنامه را به نسخه ی اصلی ارتقا دهید",
						   Toast.LENGTH_LONG).show();
		}
	}
	class ShowUpgradeNotice2Listener implements View.OnClickListener {
		private final MainActivityDemo activity;

		ShowUpgradeNotice2Listener() {
			this.activity = MainActivityDemo.this;
		}

		@Override
		public void onClick(View view) {
			Toast.makeText(this.activity.getApplicationContext(),
						   "لطفا برنامه را به نسخه ی اصلی ارتقا دهید",
						   Toast.LENGTH_LONG).show();
		}
	}
	class ShowUpgradeNotice3Listener implements View.OnClickListener {
		private final MainActivityDemo activity;

		ShowUpgradeNotice3Listener() {
			this.activity = MainActivityDemo.this;
		}

		@Override
		public void onClick(View view) {
			Toast.makeText(this.activity.getApplicationContext(),
						   "لطفا برنامه را به نسخه ی اصلی ارتقا دهید",
						   Toast.LENGTH_LONG).show();		}
	}

	class OpenSettingListener implements View.OnClickListener {
		private final MainActivityDemo activity;

		OpenSettingListener() {
			this.activity = MainActivityDemo.this;
		}

		@Override
		public void onClick(View view) {
			Intent intent = new Intent(this.activity, Setting.class);

			intent.putExtra("btn", 31);
			this.activity.startActivity(intent);
		}
	}

	class OpenAboutListener implements View.OnClickListener {
		private final MainActivityDemo activity;

		OpenAboutListener() {
			this.activity = MainActivityDemo.this;
		}

		@Override
		public void onClick(View view) {
			Intent intent = new Intent(this.activity, About.class);

			intent.putExtra("btn", 32);
			this.activity.startActivity(intent);
		}
	}

	
}
