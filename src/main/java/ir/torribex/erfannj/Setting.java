/*
 * Lets the user pick a text size with a seek bar and set a checkbox flag; both values are kept in
 * the private preferences file "sett" under the keys "size" and "chk". On create, the stored
 * values are loaded into the widgets, with defaults 15 and true. The seek bar listener updates the
 * preview text and the shared size field. The save button writes that field and the checkbox
 * state, then closes the screen, so leaving any other way discards changes.
 */
package ir.torribex.erfannj;

import adrt.ADRTLogCatReader;

import android.app.Activity;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.SeekBar;
import android.widget.SeekBar.OnSeekBarChangeListener;
import android.widget.TextView;

public class Setting extends Activity {

	/**
	 * Shared between the seek bar listener, which sets it, and the save listener, which stores it.
	 */
	int size;
	boolean keepScreenOn;

	@Override
	protected void onCreate(final Bundle savedInstanceState) {
		ADRTLogCatReader.onContext(this, "com.aide.ui");

		super.onCreate(savedInstanceState);
		setContentView(R.layout.setting);

		final SharedPreferences pref = getSharedPreferences("sett", MODE_PRIVATE);
		final CheckBox keepScreenOnBox = (CheckBox) findViewById(R.id.checkBox);
		final SeekBar changesize = (SeekBar) findViewById(R.id.seekBar);
		final TextView changefont = (TextView) findViewById(R.id.textView2);

		keepScreenOn = pref.getBoolean("chk", true);
		keepScreenOnBox.setChecked(keepScreenOn);

		size = pref.getInt("size", 15);
		// Limits progress to 0 through 40; setProgress clamps any larger stored value to 40.
		changesize.setMax(40);
		changesize.setProgress(size);
		// The listener is attached after setProgress, so loading the stored value does not fire
		// it, which is why the preview size is set explicitly on the next line.
		changesize.setOnSeekBarChangeListener(new SeekBarChangeListener(changefont));
		changefont.setTextSize(size);

		((Button) findViewById(R.id.button1))
				.setOnClickListener(new SaveSettingsListener(pref, keepScreenOnBox));
	}

	class SeekBarChangeListener implements OnSeekBarChangeListener {

		private final TextView changefont;

		@Override
		public void onProgressChanged(final SeekBar seekBar, final int i, final boolean fromUser) {
			changefont.setTextSize(i);
			// For example, dragging to 22 and then saving stores 22; progress 0 gives a zero text
			// size.
			size = i;
		}

		@Override
		public void onStartTrackingTouch(final SeekBar seekBar) {
		}

		@Override
		public void onStopTrackingTouch(final SeekBar seekBar) {
		}

		SeekBarChangeListener(final TextView changefont) {
			this.changefont = changefont;
		}
	}

	class SaveSettingsListener implements OnClickListener {

		private final SharedPreferences pref;
		private final CheckBox keepScreenOnBox;

		@Override
		public void onClick(final View v) {
			final Editor editor = pref.edit();
			editor.putBoolean("chk", keepScreenOnBox.isChecked());
			editor.putInt("size", size);
			// commit writes synchronously before finish, so the next reader of "sett" sees the new
			// values.
			editor.commit();
			Setting.this.finish();
		}

		SaveSettingsListener(final SharedPreferences pref, final CheckBox keepScreenOnBox) {
			this.pref = pref;
			this.keepScreenOnBox = keepScreenOnBox;
		}
	}
}
