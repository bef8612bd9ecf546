package adrt;

import android.content.Context;

/**
 * Stand-in for the AIDE IDE's log bridge, which every activity calls first. It is not rebuilt:
 * here it does nothing, so that the apps run outside that IDE.
 */
public class ADRTLogCatReader {

	/**
	 * Does nothing here; the IDE's class forwards the app's log to that IDE.
	 */
	public static void onContext(Context context, String ide) {
	}
}
