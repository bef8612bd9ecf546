/*
 * Helpers for both apps' tests: click a view and get the intent it started, check menu buttons
 * against screens and tags, and test the keep-screen-on window flag.
 */
package screens;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.WindowManager;

/** What the tests of both apps do with a screen. */
public class Screens {

	/** Clicks the view and gives the activity that it started, if any. */
	public static Intent click(Activity activity, int id) {
		activity.findViewById(id).performClick();
		// getNextStartedActivity removes the intent from the shadow's queue, so each start is
		// returned once and null means none.
		return shadowOf(activity).getNextStartedActivity();
	}

	/** Each button starts its screen with its "btn" tag. */
	public static void assertOpens(Activity menu, int[] buttons, Class<?>[] screens, int[] tags) {
		for (int i = 0; i < buttons.length; i++) {
			Intent started = click(menu, buttons[i]);
			assertEquals(screens[i].getName(), started.getComponent().getClassName());
			// A missing "btn" extra reads as 0, which no expected tag uses.
			assertEquals(tags[i], started.getIntExtra("btn", 0));
		}
	}

	public static boolean keepsScreenOn(Activity page) {
		return (page.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) != 0;
	}
}
