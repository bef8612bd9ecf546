/*
 * open builds an activity from an intent by loading the class that its component names, then runs
 * the activity to resumed. start follows the launcher activity to at most one next screen. print
 * walks the content view depth-first and writes one line for each visible leaf view.
 */
package example;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Starts this module's app in Robolectric, the host, as a phone would: creates the launcher activity
 * that the manifest names, runs the main looper, follows the activity that it starts and prints the
 * screen that the user then sees. Not part of the test run: the README's start commands name it.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

	@Test
	public void start() throws Exception {
		Context context = RuntimeEnvironment.getApplication();
		Activity activity = open(context.getPackageManager().getLaunchIntentForPackage(context.getPackageName()));
		// Runs the main-looper tasks due within 3 s, so a screen change posted with a longer delay
		// is not seen.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
		Intent next = shadowOf(activity).getNextStartedActivity();
		// Only one hop is followed; a start made by the second screen is not opened.
		if (next != null) {
			activity = open(next);
		}
		System.out.println("Screen: " + activity.getClass().getName());
		print(activity.findViewById(android.R.id.content));
	}

	private static Activity open(Intent intent) throws ClassNotFoundException {
		Class<? extends Activity> activity = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
		return Robolectric.buildActivity(activity, intent).setup().get();
	}

	private static void print(View view) {
		// A hidden or gone view is skipped together with its children.
		if (view.getVisibility() != View.VISIBLE) {
			return;
		}
		// Groups print nothing themselves, only their leaves: a layout holding a Button and a
		// TextView prints two lines.
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				print(((ViewGroup) view).getChildAt(i));
			}
			return;
		}
		String id = view.getId() == View.NO_ID ? "(no id)" : view.getResources().getResourceEntryName(view.getId());
		String text = view instanceof TextView ? ((TextView) view).getText().toString() : "";
		System.out.println("  " + view.getClass().getSimpleName() + " " + id + ": " + text);
	}
}
