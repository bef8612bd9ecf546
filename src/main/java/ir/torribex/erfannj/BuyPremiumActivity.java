/*
 * Runs a single in-app purchase of the item "inapp.billing1" through IabHelper. onCreate disables
 * the buy button and starts the helper's asynchronous setup. When setup succeeds,
 * PriceSetupListener asks for the item's details, shows its price and enables the button. A click
 * starts the purchase flow only if the Bazaar package is installed and a connection exists. The
 * result comes back through onActivityResult, which must hand it to the helper before
 * PurchaseFinishedListener is called. That listener stores the token and starts verify_buying,
 * which asks a server in the background and acts on substrings of its reply. The "Prefs"
 * preferences file is the state these steps share, including the "no" index that picks the server.
 */
package ir.torribex.erfannj;

import adrt.ADRTLogCatReader;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.util.IabHelper;
import com.util.IabResult;
import com.util.Inventory;
import com.util.Purchase;

import java.util.ArrayList;
import java.util.List;

public class BuyPremiumActivity extends Activity {

    /**
     * Created in onCreate and released in onDestroy; onActivityResult and every listener reach it
     * through the enclosing activity, so it must exist before any billing callback can arrive.
     */
    private IabHelper buyHelper;
    /**
     * Given to launchPurchaseFlow in BuyClickListener; the helper calls it after parsing the
     * result that onActivityResult forwards.
     */
    IabHelper.OnIabPurchaseFinishedListener mPurchaseFinishedListener = new PurchaseFinishedListener();
    IabHelper.QueryInventoryFinishedListener mGotInventoryListener = new InventoryQueryListener();

    private Button butBuy;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        ADRTLogCatReader.onContext(this,"com.aide.ui");
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.buy_premium_activity);
        butBuy = (Button) findViewById(R.id.button_buy);
        // The button stays disabled until setup and the price query have reported back, so a
        // purchase cannot be started before the helper is ready.
        butBuy.setEnabled(false);
        butBuy.setText("لطفا صبر کنید");
        buyHelper = new IabHelper(this, "YOUR_BAZAAR_PUBLIC_KEY");
        // Setup finishes asynchronously; the click listener is attached right after, while the
        // button is still disabled.
        buyHelper.startSetup(new PriceSetupListener());
        butBuy.setOnClickListener(new BuyClickListener());

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The helper completes the purchase started with Billing.BUY_REQUEST_CODE from this
        // result; without this forwarding PurchaseFinishedListener would not run.
        buyHelper.handleActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the helper's billing connection when the screen is destroyed.
        buyHelper.dispose();
    }

    /**
     * Handles the result of setup. On failure nothing changes, so the button keeps its disabled
     * waiting text.
     */
    class PriceSetupListener implements IabHelper.OnIabSetupFinishedListener {

        private final BuyPremiumActivity buyActivity = BuyPremiumActivity.this;

        @Override
        public void onIabSetupFinished(IabResult result) {
            if (result.isSuccess()) {
                List<String> skuList = new ArrayList<String>();
                skuList.add("inapp.billing1");
                TextView tvPrice = (TextView) buyActivity.findViewById(R.id.price);
                tvPrice.setText("در حال انتظار جهت دریافت قیمت");
                // Passing true asks for item details along with purchases, which is what lets
                // PriceQueryListener read the price through getSkuDetails.
                buyActivity.buyHelper.queryInventoryAsync(true, skuList, new PriceQueryListener(tvPrice));
                // Only the text changes here; the button stays disabled until PriceQueryListener
                // runs.
                butBuy.setEnabled(false);
                butBuy.setText("ارتقا به نسخه کامل");
            }
        }

        /**
         * Keeps the price view handed over by the setup listener. It enables the buy button
         * whether or not the price arrived, so a failed query still allows a purchase attempt.
         */
        class PriceQueryListener implements IabHelper.QueryInventoryFinishedListener {

            private final PriceSetupListener setupListener = PriceSetupListener.this;
            private final TextView tvPrice;

            PriceQueryListener(TextView tvPrice) {
                this.tvPrice = tvPrice;

            }

            @Override
            public void onQueryInventoryFinished(IabResult result, Inventory inv) {
                if (result.isSuccess()) {
                    String price = inv.getSkuDetails("inapp.billing1").getPrice();
                    tvPrice.setText(price);
                    setupListener.buyActivity.butBuy.setEnabled(true);
                } else {
                    tvPrice.setText("قیمت دریافت نشد");
                    setupListener.buyActivity.butBuy.setEnabled(true);
                }
            }
        }
    }


    /**
     * Alternative setup callback that only enables the button with the upgrade text and queries no
     * price.
     */
    class UpgradeSetupListener implements IabHelper.OnIabSetupFinishedListener {

        private final BuyPremiumActivity buyActivity = BuyPremiumActivity.this;

        @Override
        public void onIabSetupFinished(IabResult result) {
            if (result.isSuccess()) {
                List<String> additionalSkuList = new ArrayList<String>();
                additionalSkuList.add("inapp.billing1");
                buyActivity.butBuy.setEnabled(true);
                butBuy.setText("ارتقا به نسخه کامل");
            }
        }
    }

    class CancelDialogListener implements DialogInterface.OnClickListener {

        private final BuyPremiumActivity buyActivity = BuyPremiumActivity.this;

        @Override
        public void onClick(DialogInterface dialog, int which) {
            dialog.cancel();
        }
    }

    class BuyClickListener implements View.OnClickListener {

        private final BuyPremiumActivity buyActivity = BuyPremiumActivity.this;

        @Override
        public void onClick(final View v) {
            // The checks run in order, Bazaar installed first and then connectivity. Each failure
            // shows its own toast, and no purchase flow starts.
            if (Billing.isPackageInstalled(buyActivity.getBaseContext(), "com.farsitel.bazaar")) {
                if (Billing.isConnected(buyActivity.getBaseContext())) {
                    // The request code is what routes the activity result back through
                    // onActivityResult to the helper; a fixed payload string goes with the
                    // purchase.
                    buyActivity.buyHelper.launchPurchaseFlow(BuyPremiumActivity.this, "inapp.billing1", Billing.BUY_REQUEST_CODE, mPurchaseFinishedListener, "payload-string");
                } else {
                    Billing.toast(buyActivity.getBaseContext(), "لطفا ابتدا به اینترنت متصل شوید");
                }
            } else {
                Billing.toast(buyActivity.getBaseContext(), "لطفا برنامه بازار را بر روی دستگاه خود نصب نمایید!");
            }

        }
    }

    class PurchaseFinishedListener implements IabHelper.OnIabPurchaseFinishedListener {

        private final BuyPremiumActivity buyActivity = BuyPremiumActivity.this;

        @Override
        public void onIabPurchaseFinished(IabResult result, Purchase purchase) {

            if (result.isSuccess()) {
                // The purchase token is written to the shared "Prefs" file before verification
                // starts.
                SharedPreferences sharedPreferences = buyActivity.getSharedPreferences("Prefs", MODE_PRIVATE);
                SharedPreferences.Editor editor = sharedPreferences.edit();
                editor.putString("", purchase.getToken());
                editor.apply();
                Billing.toast(buyActivity.getBaseContext(), "در حال بررسی وضعیت خرید...");
                // The button stays disabled during server verification. verify_buying enables it
                // again on a null, empty or HTML reply, but not after a successful check.
                butBuy.setEnabled(false);
                butBuy.setText("بررسی خرید");
                verify_buying buying = new verify_buying();
                // Billing.urls is passed as the task arguments, but doInBackground chooses the
                // server from the stored "no" index.
                buying.execute(Billing.urls);
            } else {
                Billing.toast(buyActivity.getBaseContext(), "خرید ناموفق");
            }
        }

        /**
         * On success, sets PREMIUM_VERSION to true and restarts MainActivity as the only screen of
         * a new task.
         */
        class PremiumPurchaseListener implements IabHelper.OnIabPurchaseFinishedListener {

            private final PurchaseFinishedListener purchaseListener = PurchaseFinishedListener.this;

            @Override
            public void onIabPurchaseFinished(IabResult result, Purchase purchase) {
                if (result.isSuccess()) {
                    SharedPreferences sharedPreferences = purchaseListener.buyActivity.getSharedPreferences("Prefs", MODE_PRIVATE);
                    SharedPreferences.Editor editor = sharedPreferences.edit();
                    editor.putBoolean("PREMIUM_VERSION", true);
                    editor.apply();
                    Toast.makeText(purchaseListener.buyActivity.getBaseContext(), "شما با موفقیت به نسخه کامل ارتقا یافتید", Toast.LENGTH_SHORT).show();
                    Class c = null;
                    try {
                        c = Class.forName("ir.torribex.erfannj.MainActivity");
                    } catch (ClassNotFoundException ex) {
                        throw new NoClassDefFoundError(ex.getMessage());
                    }
                    Intent wel = new Intent(purchaseListener.buyActivity, c);
                    // NEW_TASK combined with CLEAR_TASK clears the current back stack, so going
                    // back from the main screen cannot return to the purchase screen.
                    wel.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    purchaseListener.buyActivity.startActivity(wel);
                }
            }
        }
    }

    /**
     * Enables the button whatever the result. When the inventory already holds inapp.billing1, it
     * runs server verification again, so an earlier purchase can be restored without buying a
     * second time.
     */
    class InventoryQueryListener implements IabHelper.QueryInventoryFinishedListener {

        private final BuyPremiumActivity buyActivity = BuyPremiumActivity.this;

        @Override
        public void onQueryInventoryFinished(IabResult result, Inventory inv) {
            if (result.isSuccess()) {
                buyActivity.butBuy.setEnabled(true);
                butBuy.setText("ارتقا به نسخه کامل");
                if (inv.hasPurchase("inapp.billing1")) {
                    verify_buying buying = new verify_buying();
                    buying.execute(Billing.urls);
                }
            } else {
                buyActivity.butBuy.setEnabled(true);
                butBuy.setText("ارتقا به نسخه کامل");
            }
        }
    }

    /**
     * Runs the server check off the main thread and turns the reply into UI changes in
     * onPostExecute on the main thread.
     */
    private class verify_buying extends AsyncTask<String, String, String> {

        private final BuyPremiumActivity buyActivity = BuyPremiumActivity.this;

        @Override
        protected String doInBackground(String... uri) {
            // When offline it returns null, and onPostExecute treats null like a failed check by
            // enabling the button again.
            if (Billing.isConnected(buyActivity.getBaseContext())) {
                // "no" selects which server is asked
                SharedPreferences reader = buyActivity.getSharedPreferences("Prefs", MODE_PRIVATE);
                // The index defaults to 0. After an HTML reply, onPostExecute sets it to 1, so the
                // next check asks the other server.
                String res = Billing.GET_Server_Response(reader.getInt("no", 0), buyActivity.getBaseContext());
                return res;
            } else return null;
        }

        @Override
        protected void onPostExecute(String result) {

            if (result == null) {
                buyActivity.butBuy.setEnabled(true);
                butBuy.setText("ارتقا به نسخه کامل");
                return;
            }
            // Replies are matched in order: a reply containing "purchase: ok" comes first, then an
            // empty reply, then any reply containing "HTML". A reply matching none of these
            // changes nothing, and the button stays disabled.
            if (result.contains("purchase: ok")) {
                // Billing.saveData records the verified purchase; this branch leaves the button
                // disabled.
                Billing.saveData(buyActivity.getBaseContext());
            } else if (result.isEmpty()) {
                buyActivity.butBuy.setEnabled(true);
                butBuy.setText("ارتقا به نسخه کامل");
                Billing.toast(buyActivity.getBaseContext(), "لطفا در صورت نصب لاکی پچر آن را حذف کنید.");
            } else if (result.contains("HTML")) {
                SharedPreferences sharedPreferences = buyActivity.getSharedPreferences("Prefs", MODE_PRIVATE);
                SharedPreferences.Editor editor = sharedPreferences.edit();
                // Only this branch writes the index; no line here sets it back to 0.
                editor.putInt("no", 1);
                editor.apply();
                buyActivity.butBuy.setEnabled(true);
                butBuy.setText("ارتقا به نسخه کامل");
                Billing.toast(buyActivity.getBaseContext(), "خطا در ارتباط با سرور!!\nلطفا دوباره تلاش کنید..");
            }
        }
    }

}
