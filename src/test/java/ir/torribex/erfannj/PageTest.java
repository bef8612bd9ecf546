/*
 * Opens pages the way the free menu does: it clicks the menu's button and builds the activity from
 * the started intent. It then checks the defaults and sharing. It also checks that values saved in
 * Setting reach the stored file, a page and a reopened Setting.
 */
package ir.torribex.erfannj;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static screens.Screens.click;
import static screens.Screens.keepsScreenOn;

import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.CheckBox;
import android.widget.SeekBar;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PageTest {

	/**
	 * The page gets the menu's own intent, extras such as "btn" included; asSubclass fails unless
	 * the started class is a Page1.
	 */
	private static Page1 openFromFreeMenu(int button) throws ClassNotFoundException {
		Intent intent = click(Robolectric.buildActivity(MainActivityDemo.class).setup().get(), button);
		Class<? extends Page1> page = Class.forName(intent.getComponent().getClassName()).asSubclass(Page1.class);
		return Robolectric.buildActivity(page, intent).setup().get();
	}

	@Test
	public void pageShowsItsTextAtTheDefaultSizeAndSharesIt() throws Exception {
		// button3 starts Page3 in the free menu.
		Page1 page = openFromFreeMenu(R.id.button3);
		TextView title = page.findViewById(R.id.textView1);
		TextView text = page.findViewById(R.id.textView2);
		// 15 sp is 15 px at Robolectric's default mdpi density.
		assertEquals(15f, text.getTextSize(), 0.01f);
		assertTrue(keepsScreenOn(page));

		Intent send = click(page, R.id.button1).getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertEquals(title.getText() + "\n" + text.getText(), send.getStringExtra(Intent.EXTRA_TEXT));
	}

	@Test
	public void settingSavesCheckBoxAndSizeThatPagesThenUse() throws Exception {
		Setting setting = Robolectric.buildActivity(Setting.class).setup().get();
		((CheckBox) setting.findViewById(R.id.checkBox)).setChecked(false);
		((SeekBar) setting.findViewById(R.id.seekBar)).setProgress(30);
		assertEquals(30f, ((TextView) setting.findViewById(R.id.textView2)).getTextSize(), 0.01f);
		setting.findViewById(R.id.button1).performClick();
		assertTrue(setting.isFinishing());

		// Reading the file right after the click shows that the values were committed before the
		// screen finished.
		SharedPreferences sett = setting.getSharedPreferences("sett", Setting.MODE_PRIVATE);
		assertEquals(false, sett.getBoolean("chk", true));
		assertEquals(30, sett.getInt("size", 15));
		// button5 opens Page5, so the saved values reach a subclass too.
		Page1 page = openFromFreeMenu(R.id.button5);
		assertEquals(30f, ((TextView) page.findViewById(R.id.textView2)).getTextSize(), 0.01f);
		assertEquals(false, keepsScreenOn(page));
		setting = Robolectric.buildActivity(Setting.class).setup().get();
		assertEquals(30, ((SeekBar) setting.findViewById(R.id.seekBar)).getProgress());
	}
}
