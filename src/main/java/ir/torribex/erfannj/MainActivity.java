/*
 * Home screen that gives each button its own listener. Each page listener opens a content or
 * settings screen and passes an integer "btn" extra: 20 to 24 for the five pages and 31 for
 * settings. A share button sends the installed APK file through a chooser. The back key opens an
 * exit dialog instead of closing at once; the dialog offers staying, exiting, or rating the app in
 * Bazaar. The listeners share no state apart from the enclosing activity.
 */
package ir.torribex.erfannj;

import adrt.ADRTLogCatReader;

import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;

import java.io.File;

public class MainActivity extends Activity {

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        ADRTLogCatReader.onContext(this, "com.aide.ui");
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_main);

        Button btn1 = (Button) findViewById(R.id.button1);
        btn1.setOnClickListener(new OpenPage1Listener());

        Button btn2 = (Button) findViewById(R.id.button2);
        btn2.setOnClickListener(new OpenPage2Listener());

        Button btn3 = (Button) findViewById(R.id.button3);
        btn3.setOnClickListener(new OpenPage3Listener());

        Button btn4 = (Button) findViewById(R.id.buttonabout);
        btn4.setOnClickListener(new OpenPage4Listener());

        Button btn5 = (Button) findViewById(R.id.button5);
        btn5.setOnClickListener(new OpenPage5Listener());

        Button btn6 = (Button) findViewById(R.id.setting);
        btn6.setOnClickListener(new OpenSettingListener());

        Button btn8 = (Button) findViewById(R.id.share);
        btn8.setOnClickListener(new ShareAppListener());

    }

    /**
     * Does not call super, so back never closes the activity directly; only the dialog's yes
     * button finishes it. A new dialog is built on every press.
     */
    @Override
    public void onBackPressed() {
        Dialog dialog = new Dialog(MainActivity.this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.exit_menu);
        Button btnNo = (Button) dialog.findViewById(R.id.no);
        Button btnYes = (Button) dialog.findViewById(R.id.yes);
        Button btnNazar = (Button) dialog.findViewById(R.id.nazar);
        btnNo.setOnClickListener(new DismissDialogListener(dialog));
        btnYes.setOnClickListener(new ExitAppListener(dialog));
        btnNazar.setOnClickListener(new RateAppListener());
        dialog.show();
    }

    /**
     * The page listeners differ only in their target class and their "btn" value; a new page
     * follows the same pattern with its own value.
     */
    class OpenPage1Listener implements View.OnClickListener {

        private final MainActivity mainActivity = MainActivity.this;

        @Override
        public void onClick(final View v) {
            Intent intent = new Intent(mainActivity, Page1.class);
            // The values in use are 20, 21, 22, 23 and 24 for Page1 to Page5 and 31 for Setting;
            // each button sends a different one.
            intent.putExtra("btn", 20);
            mainActivity.startActivity(intent);
        }
    }

    class OpenPage2Listener implements View.OnClickListener {

        private final MainActivity mainActivity = MainActivity.this;

        @Override
        public void onClick(final View v) {
            Intent intent = new Intent(mainActivity, Page2.class);
            intent.putExtra("btn", 21);
            mainActivity.startActivity(intent);
        }
    }

    class OpenPage3Listener implements View.OnClickListener {

        private final MainActivity mainActivity = MainActivity.this;

        @Override
        public void onClick(final View v) {
            Intent intent = new Intent(mainActivity, Page3.class);
            intent.putExtra("btn", 22);
            mainActivity.startActivity(intent);
        }
    }

    class OpenPage4Listener implements View.OnClickListener {

        private final MainActivity mainActivity = MainActivity.this;

        @Override
        public void onClick(final View v) {
            Intent intent = new Intent(mainActivity, Page4.class);
            intent.putExtra("btn", 23);
            mainActivity.startActivity(intent);
        }
    }

    class OpenPage5Listener implements View.OnClickListener {

        private final MainActivity mainActivity = MainActivity.this;

        @Override
        public void onClick(final View v) {
            Intent intent = new Intent(mainActivity, Page5.class);
            intent.putExtra("btn", 24);
            mainActivity.startActivity(intent);
        }
    }

    class OpenSettingListener implements View.OnClickListener {

        private final MainActivity mainActivity = MainActivity.this;

        @Override
        public void onClick(final View v) {
            Intent intent = new Intent(mainActivity, Setting.class);
            intent.putExtra("btn", 31);
            mainActivity.startActivity(intent);
        }
    }

    /**
     * Shares the installed package file, found through publicSourceDir, as an APK attachment
     * through a chooser. Any failure, such as no app able to receive it, is only logged, and the
     * user sees nothing.
     */
    class ShareAppListener implements View.OnClickListener {

        private final MainActivity mainActivity = MainActivity.this;

        @Override
        public void onClick(final View v) {
            try {
                PackageManager manager = mainActivity.getPackageManager();
                String app_name = mainActivity.getPackageName();
                // Looks up this app's own package, so the path always points to the APK currently
                // running.
                ApplicationInfo appInfo = manager.getApplicationInfo(app_name, 0);
                String appFile = appInfo.publicSourceDir;
                File file = new File(appFile);
                Intent intentSend = new Intent();
                intentSend.setAction(Intent.ACTION_SEND);
                intentSend.setType("application/vnd.android.package-archive");
                intentSend.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(file));
                mainActivity.startActivity(Intent.createChooser(intentSend, "MyApp"));
            } catch (Exception exception) {
                Log.e("ShareApp", exception.getMessage());
            }
        }
    }

    /**
     * Closes the exit dialog and leaves the activity running.
     */
    class DismissDialogListener implements View.OnClickListener {

        private final MainActivity mainActivity = MainActivity.this;
        private final Dialog dialog;

        DismissDialogListener(Dialog dialog) {
            this.dialog = dialog;
        }

        @Override
        public void onClick(View v) {
            dialog.dismiss();

        }
    }

    /**
     * Dismisses the dialog before finishing, so its window is closed before the activity that owns
     * it goes away.
     */
    class ExitAppListener implements View.OnClickListener {

        private final MainActivity mainActivity = MainActivity.this;
        private final Dialog dialog;

        ExitAppListener(Dialog dialog) {
            this.dialog = dialog;
        }

        @Override
        public void onClick(View v) {
            dialog.dismiss();
            mainActivity.finish();
        }
    }

    /**
     * Sends ACTION_EDIT with a bazaar details URI for this package and limits it to the Bazaar
     * package. If Bazaar is missing, startActivity throws ActivityNotFoundException and a toast is
     * shown instead.
     */
    class RateAppListener implements View.OnClickListener {

        private final MainActivity mainActivity = MainActivity.this;

        @Override
        public void onClick(View v) {
            Intent intent = new Intent(Intent.ACTION_EDIT);
            intent.setData(Uri.parse("bazaar://details?id=" + "ir.torribex.erfannj"));
            intent.setPackage("com.farsitel.bazaar");
            try {
                mainActivity.startActivity(intent);
            } catch (ActivityNotFoundException e) {
                Billing.toast(mainActivity, "لطفا برنامه بازار را بر روی دستگاه خود نصب نمایید!");
            }
        }
    }
}
