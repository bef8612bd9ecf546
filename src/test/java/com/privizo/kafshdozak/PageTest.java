/*
 * Opens Page2 to Page7 of this app directly. First, with nothing saved, it checks 15-size text,
 * the screen kept on and sharing. Then Setting saves an unchecked box and size 30, and every page
 * and a reopened Setting must show them.
 */
package com.privizo.kafshdozak;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static screens.Screens.click;
import static screens.Screens.keepsScreenOn;

import android.app.Activity;
import android.content.Intent;
import android.widget.CheckBox;
import android.widget.SeekBar;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PageTest {

	private static final Class<?>[] PAGES = {Page2.class, Page3.class, Page4.class, Page5.class, Page6.class, Page7.class};

	@Test
	public void eachPageShowsItsTextAtTheDefaultSizeAndSharesIt() {
		for (Class<?> pageClass : PAGES) {
			Activity page = Robolectric.buildActivity(pageClass.asSubclass(Activity.class)).setup().get();
			TextView title = page.findViewById(R.id.textView1);
			TextView text = page.findViewById(R.id.textView2);
			// getTextSize gives pixels; at Robolectric's default mdpi density, 15 sp is 15 px.
			assertEquals(15f, text.getTextSize(), 0.01f);
			// No "sett" values are saved yet in this test, so "chk" defaults to true.
			assertTrue(keepsScreenOn(page));

			// click returns the chooser intent; the share intent sits in its EXTRA_INTENT.
			Intent send = click(page, R.id.button1).getParcelableExtra(Intent.EXTRA_INTENT);
			assertEquals(Intent.ACTION_SEND, send.getAction());
			assertEquals(title.getText() + "\n" + text.getText(), send.getStringExtra(Intent.EXTRA_TEXT));
		}
	}

	@Test
	public void sizeAndCheckBoxSavedInSettingAreWhatEachPageShows() {
		Setting setting = Robolectric.buildActivity(Setting.class).setup().get();
		((CheckBox) setting.findViewById(R.id.checkBox)).setChecked(false);
		((SeekBar) setting.findViewById(R.id.seekBar)).setProgress(30);
		// setProgress after the listener is attached goes through onProgressChanged, which sets
		// the preview to 30.
		assertEquals(30f, ((TextView) setting.findViewById(R.id.textView2)).getTextSize(), 0.01f);
		setting.findViewById(R.id.button1).performClick();
		assertTrue(setting.isFinishing());

		for (Class<?> pageClass : PAGES) {
			Activity page = Robolectric.buildActivity(pageClass.asSubclass(Activity.class)).setup().get();
			assertEquals(30f, ((TextView) page.findViewById(R.id.textView2)).getTextSize(), 0.01f);
			assertEquals(false, keepsScreenOn(page));
		}
		setting = Robolectric.buildActivity(Setting.class).setup().get();
		assertEquals(30, ((SeekBar) setting.findViewById(R.id.seekBar)).getProgress());
	}
}
