/*
 * Shows one text page: the layout held in layout, with text size and keep-screen-on taken from the
 * "sett" preferences that Setting writes, and a button that shares the page's title and body
 * through a chooser. Page2 to Page5 change only layout, in initializers that run at construction,
 * so this onCreate serves them all. Each of their layouts needs textView1, textView2 and button1,
 * or a lookup returns null and onCreate fails.
 */
package ir.torribex.erfannj;

import adrt.ADRTLogCatReader;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

public class Page1 extends Activity {

	// The layout that this page shows; Page2..Page5 set their own.
	int layout = R.layout.page1;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		ADRTLogCatReader.onContext(this, "com.aide.ui");
		super.onCreate(savedInstanceState);
		setContentView(layout);

		// Every PageN reads this same "sett" file with the same keys and
		// defaults, so rename them in all of them together.
		SharedPreferences settings = getSharedPreferences("sett", MODE_PRIVATE);
		// A missing "chk" counts as true, so the screen stays on until the setting is turned off.
		boolean check = settings.getBoolean("chk", true);
		int LSize = settings.getInt("size", 15);

		TextView MainText = (TextView) findViewById(R.id.textView2);
		// setTextSize takes sp, so the default 15 gives 15sp text.
		MainText.setTextSize(LSize);
		
		// The flag is only added, and only when check is true; with false the window keeps the
		// device's normal screen timeout.
		if(check==true){
			this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		}
		Button btn = (Button) findViewById(R.id.button1);
		TextView tv1 =(TextView)findViewById(R.id.textView1);
		// Same view as MainText, looked up again.
		TextView tv2 =(TextView)findViewById(R.id.textView2);
		View.OnClickListener share = new ShareTextListener(tv1,tv2);
		btn.setOnClickListener(share);
	}

	class ShareTextListener implements View.OnClickListener {
		TextView textView1;
		TextView textView2;
		private final Page1 activity;

		ShareTextListener(TextView text1,TextView text2) {
			this.textView1 = text1;
			this.textView2 = text2;
			this.activity = Page1.this;
		}

		@Override
		public void onClick(View view) {
			Intent sendIntent = new Intent(Intent.ACTION_SEND);
			sendIntent.setType("text/plain");
			// Joins title and body with one newline, e.g. "A" and "B" give "A\nB".
			String txt = textView1.getText().toString() + "\n" + textView2.getText().toString();
			sendIntent.putExtra(Intent.EXTRA_TEXT, txt);
			sendIntent.putExtra(Intent.EXTRA_SUBJECT,"iran");
			// The chooser intent wraps sendIntent; tests read the send intent back from its
			// EXTRA_INTENT.
			activity.startActivity(Intent.createChooser(sendIntent, "ارسال با..."));
		}
	}
}
