/*
 * Serves as the home screen: its buttons open other screens, and Back asks for a rating before
 * leaving. onCreate binds eight buttons to listeners that start Page2 to Page7, Setting and About.
 * Each listener sends its own int extra "btn". Back is replaced by a dialog. Its positive button
 * opens the app's store page and its negative button finishes this activity.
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

public class MainActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		ADRTLogCatReader.onContext(this,"com.aide.ui");
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		
		Button page2 = (Button) findViewById(R.id.button1);
		page2.setOnClickListener(new Page2ClickListener());
		
		Button page3 = (Button) findViewById(R.id.button2);
		page3.setOnClickListener(new Page3ClickListener());
		
		Button page4 = (Button) findViewById(R.id.button3);
		page4.setOnClickListener(new Page4ClickListener());
		
		Button page5 = (Button) findViewById(R.id.button4);
		page5.setOnClickListener(new Page5ClickListener());
		
		Button page6 = (Button) findViewById(R.id.button5);
		page6.setOnClickListener(new Page6ClickListener());
		
		Button page7 = (Button) findViewById(R.id.button6);
		page7.setOnClickListener(new Page7ClickListener());
		
		Button setting = (Button) findViewById(R.id.buttona);  //تنظیمات
		setting.setOnClickListener(new SettingClickListener());
		
		Button about = (Button) findViewById(R.id.buttonab);  //درباره
		about.setOnClickListener(new AboutClickListener());
	}
	@Override
	public void onBackPressed() {
		 // The default Back handling is never called, so this activity closes only through the
		 // dialog's negative button.
		 backButtonHandler();
	    }
	public void backButtonHandler() {
			  AlertDialog.Builder dlgAlert  = new AlertDialog.Builder(this);
			  String message = "قبل از خروج برای حمایت از ما و دادن انگیزه به ما جهت آبدیت بیشتر لطفا با 5 ستاره از ما حمایت کنید...."
			  + "\n"
			  + "الان امتیاز میدهید؟";
			  
			  dlgAlert.setTitle("خروج از برنامه!");
			  dlgAlert.setMessage(message);
			  dlgAlert.setIcon(R.drawable.ic_launcher);
			  dlgAlert.setPositiveButton("نظر میدم"  ,new RateAppClickListener());
			  dlgAlert.setNegativeButton("خارج میشوم"  ,new FinishClickListener());
			  // The builder keeps its default cancelable setting, so Back or a tap outside
			  // dismisses the dialog and leaves the activity open.
			  dlgAlert.show(); 
			   }
			   
	class RateAppClickListener implements DialogInterface.OnClickListener {

		
		public void onClick(DialogInterface dialog, int which) {
			// Opens the store page in whichever app handles ACTION_VIEW for that address; this
			// activity stays in the back stack, so the user returns here afterwards.
			Intent intent=new Intent(Intent.ACTION_VIEW, Uri.parse("http://cafebazaar.ir/app/com.privizo.kafshdozak/?l=fa"));
			startActivity(intent);
			}
		
	}
	
	class FinishClickListener implements DialogInterface.OnClickListener {

		
		public void onClick(DialogInterface dialog, int which) {
				// Only this activity is finished. The purchase screen's exit instead ends the
				// whole process.
				finish();
			}
		
	}
	class Page2ClickListener implements View.OnClickListener {

		
		public void onClick(View v) {
			 Intent intent= new Intent(MainActivity.this, Page2.class);
			 // Each listener tags its intent with a different btn value: 20 here, 21 to 25 for
			 // Page3 to Page7, 31 for Setting and 32 for About.
			 intent.putExtra("btn", 20);
			 startActivity(intent);
		}
		
	}
	
	class Page3ClickListener implements View.OnClickListener {

		
		public void onClick(View v) {
			 Intent intent= new Intent(MainActivity.this, Page3.class);
			 intent.putExtra("btn", 21);
			 startActivity(intent);
		}
		
	}
	
	class Page4ClickListener implements View.OnClickListener {

		
		public void onClick(View v) {
			 Intent intent= new Intent(MainActivity.this, Page4.class);
			 intent.putExtra("btn", 22);
			 startActivity(intent);
		}
		
	}
	
	class Page5ClickListener implements View.OnClickListener {

		
		public void onClick(View v) {
			 Intent intent= new Intent(MainActivity.this, Page5.class);
			 intent.putExtra("btn", 23);
			 startActivity(intent);
		}
		
	}
	
	class Page6ClickListener implements View.OnClickListener {

		
		public void onClick(View v) {
			 Intent intent= new Intent(MainActivity.this, Page6.class);
			 intent.putExtra("btn", 24);
			 startActivity(intent);
		}
		
	}
	
	class Page7ClickListener implements View.OnClickListener {

		
		public void onClick(View v) {
			 Intent intent= new Intent(MainActivity.this, Page7.class);
			 intent.putExtra("btn", 25);
			 startActivity(intent);
		}
		
	}
	
	class SettingClickListener implements View.OnClickListener {

		
		public void onClick(View v) {
			 Intent intent= new Intent(MainActivity.this, Setting.class);
			 intent.putExtra("btn", 31);
			 startActivity(intent);
		}
		
	}
	
	class AboutClickListener implements View.OnClickListener {

		
		public void onClick(View v) {
			 Intent intent= new Intent(MainActivity.this, About.class);
			 intent.putExtra("btn", 32);
			 startActivity(intent);
		}
		
	}
}
