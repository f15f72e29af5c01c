package addicon;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Tells whether the device has a connected network, from the system's connectivity service.
 */
public class Steven_Lewang_AppStatusBanner {

	private static Steven_Lewang_AppStatusBanner instance = new Steven_Lewang_AppStatusBanner();

	public static Steven_Lewang_AppStatusBanner getInstance(Context context) {
		return instance;
	}

	public boolean isOnline(Context context) {
		ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = cm.getActiveNetworkInfo();
		// No active network gives null; a network that exists but is not yet connected also counts
		// as offline.
		return info != null && info.isConnected();
	}

}
