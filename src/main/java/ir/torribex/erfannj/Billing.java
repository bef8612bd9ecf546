/*
 * Helper calls for the purchase flow: whether a package such as the store app is installed,
 * whether a network is up, short toasts, a server check of the saved purchase token, and the
 * full-version flag. The server check and the flag share the private "Prefs" file, and callers
 * pick the server by its index into urls.
 */
package ir.torribex.erfannj;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.Toast;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Scanner;

public class Billing {

	public static final int BUY_REQUEST_CODE = 12345;

	// The two purchase servers; "no" in "Prefs" picks one. A setting, the system property
	// "billing.urls" (two addresses, comma-separated); here they point at this machine.
	public static String[] urls = System.getProperty("billing.urls",
			"http://localhost:8080/verify,http://localhost:8081/verify").split(",");

	public static boolean isPackageInstalled(Context context, String packageName) {
		try {
			// A missing package throws NameNotFoundException, which the catch turns into false.
			context.getPackageManager().getPackageInfo(packageName, 0);
			return true;
		} catch (PackageManager.NameNotFoundException e) {
			return false;
		}
	}

	public static boolean isConnected(Context context) {
		ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = manager.getActiveNetworkInfo();
		// getActiveNetworkInfo gives null when no network is active, which counts as not
		// connected.
		return info != null && info.isConnected();
	}

	public static void toast(Context context, String text) {
		Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
	}

	/** Asks server urls[no] about the saved purchase token; null when it can't be reached. */
	public static String GET_Server_Response(int no, Context context) {
		// The purchase listener saves the token under the key "".
		String token = context.getSharedPreferences("Prefs", Context.MODE_PRIVATE).getString("", "");
		try {
			// The token is URL-encoded, so a token "a b" is sent as "?token=a+b"; no must be a
			// valid index of urls, which is 0 or 1 with the default list.
			HttpURLConnection connection = (HttpURLConnection) new URL(urls[no] + "?token="
					+ URLEncoder.encode(token, "UTF-8")).openConnection();
			// Statuses below 400 read the body and others read the error body, so an error page
			// comes back as the answer; null comes only from an IOException.
			InputStream in = connection.getResponseCode() < 400 ? connection.getInputStream()
					: connection.getErrorStream();
			// The \A delimiter matches only at the start of input, so next() returns the whole
			// body as one token; an empty body gives "".
			Scanner scanner = new Scanner(in, "UTF-8").useDelimiter("\\A");
			String answer = scanner.hasNext() ? scanner.next() : "";
			connection.disconnect();
			return answer;
		} catch (IOException e) {
			return null;
		}
	}

	/** Marks the full version, which Splash reads. */
	public static void saveData(Context context) {
		SharedPreferences.Editor editor = context.getSharedPreferences("Prefs", Context.MODE_PRIVATE).edit();
		editor.putBoolean("PREMIUM_VERSION", true);
		editor.apply();
	}
}
