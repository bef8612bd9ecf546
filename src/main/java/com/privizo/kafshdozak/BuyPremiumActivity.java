/*
 * Sells the premium product through IabHelper and records a successful purchase in preferences.
 * onCreate disables the buy button and starts billing setup. If setup succeeds, a price query
 * runs, and its listener shows the price and enables the button whether or not the price arrived.
 * A click disables the button and launches the purchase flow. Its result returns through
 * onActivityResult to the helper; on success the premium flag is written to the "Prefs" file and
 * MainActivity starts as a new task. The helper is created in onCreate and released in onDestroy.
 */
package com.privizo.kafshdozak;

import adrt.ADRTLogCatReader;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.util.IabHelper;
import com.util.IabResult;
import com.util.Inventory;
import com.util.Purchase;

import java.util.ArrayList;

@SuppressLint("NewApi")
public class BuyPremiumActivity extends Activity {
	
	/**
	 * Request code given to launchPurchaseFlow, so the purchase result comes back through
	 * onActivityResult.
	 */
	protected static final int BUY_REQUEST_CODE = 12345;
	public boolean premium;
	private IabHelper buyHelper;
	private Button butBuy;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		ADRTLogCatReader.onContext(this,"com.aide.ui");
		super.onCreate(savedInstanceState);
		setContentView(R.layout.buy_premium_activity);
		
		butBuy = (Button) findViewById(R.id.button_buy);
		// Stays disabled until the price query finishes, so no purchase can start before billing
		// setup succeeds.
		butBuy.setEnabled(false);
		
		buyHelper = new IabHelper (this, Billing.PUBLIC_KEY);
		buyHelper.startSetup(new IabSetupListener()); 
		butBuy.setOnClickListener(new BuyClickListener());
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Every result is forwarded so the helper can finish the purchase flow and call
		// PurchaseFinishedListener.
		buyHelper.handleActivityResult(requestCode, resultCode, data);
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		buyHelper.dispose();
	}
	
	class IabSetupListener implements IabHelper.OnIabSetupFinishedListener {

		@Override
		public void onIabSetupFinished(IabResult result) {
			// When setup fails nothing else happens, so the buy button is never enabled.
			if (result.isSuccess()) {
				ArrayList<String> skuList = new ArrayList<String>();
				skuList.add(Billing.SKU_NAME_PREMIUM);
				TextView tvPrice = (TextView) findViewById(R.id.price);
				tvPrice.setText("در حال انتظار جهت دریافت قیمت");
				buyHelper.queryInventoryAsync(true, skuList, new PriceQueryListener(tvPrice));
			}
			
		}
		
		class PriceQueryListener implements IabHelper.QueryInventoryFinishedListener {

			private final TextView tvPrice;

			PriceQueryListener(TextView tvPrice) {
				this.tvPrice = tvPrice;
			}
			
			@Override
			public void onQueryInventoryFinished(IabResult result,
					Inventory inventory) {
				if (result.isSuccess()) {
					String price = inventory
							.getSkuDetails(Billing.SKU_NAME_PREMIUM)
							.getPrice();
					tvPrice.setText(price);
					butBuy.setEnabled(true);
				} else {
					// The button is enabled even without a price, so a purchase can still be
					// tried.
					tvPrice.setText("قیمت دریافت نشد");
					butBuy.setEnabled(true);
				}
				
			}
			
		}
		
	}
	
	class BuyClickListener implements View.OnClickListener {

		@Override
		public void onClick(View v) {
			// Disabled so a second click cannot start another purchase flow; nothing here
			// re-enables it.
			butBuy.setEnabled(false);
			buyHelper.launchPurchaseFlow(
					BuyPremiumActivity.this,
					Billing.SKU_NAME_PREMIUM,
					BUY_REQUEST_CODE,
					new PurchaseFinishedListener()
			);
		}
		
		class PurchaseFinishedListener implements IabHelper.OnIabPurchaseFinishedListener {

			@Override
			public void onIabPurchaseFinished(IabResult result, Purchase info) {
				// A failed or cancelled purchase is ignored and leaves the button disabled.
				if (result.isSuccess()) {
					SharedPreferences.Editor editor = getSharedPreferences("Prefs", MODE_PRIVATE).edit();
					editor.putBoolean(Billing.KEY_PREMIUM_VERSION,true);
					editor.apply();
					Toast.makeText(getBaseContext(), "شما با موفقیت به نسخه کامل ارتقا یافتید",Toast.LENGTH_SHORT).show();
				
					Intent intent = new Intent(BuyPremiumActivity.this, MainActivity.class);
					// CLEAR_TASK drops this screen and everything under it, so MainActivity
					// becomes the only activity and Back cannot return here.
					intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
					startActivity(intent);
				}
				
			}
			
		}
		
	}
	
	@Override
	public void onBackPressed() {
		 backButtonHandler();
	    }
	public void backButtonHandler() {
			  AlertDialog.Builder dlgAlert  = new AlertDialog.Builder(this);
			  dlgAlert.setTitle("خروج");
			  dlgAlert.setMessage("از خرید منصرف شدید؟");
			  dlgAlert.setIcon(R.drawable.ic_launcher);
			  // Back and outside taps cannot close the dialog, so the user must pick one of the
			  // two buttons.
			  dlgAlert.setCancelable(false);
			  dlgAlert.setPositiveButton("بله"  ,new ExitClickListener());
			  dlgAlert.setNegativeButton("ادامه میدهم"  ,new CancelClickListener());
		AlertDialog alertDialog = dlgAlert.create();
		alertDialog.show();
	
			   }
	class ExitClickListener implements DialogInterface.OnClickListener {

		
		public void onClick(DialogInterface dialog, int which) {
				// Ends the whole process, with the pressed button's code as the exit status; for
				// the positive button that is DialogInterface.BUTTON_POSITIVE, -1.
				System.exit(which);
				
			}
		
	}
	class CancelClickListener implements DialogInterface.OnClickListener {

		
		public void onClick(DialogInterface dialog, int which) {
				dialog.cancel();
				
			}
		
	}
	
}
