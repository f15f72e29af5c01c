/*
 * Sends one tap report as a form-encoded POST to SERVER_URL plus "click", on AsyncTask's
 * background thread. The form carries the tapped package, this app's package and a tap type. The
 * task returns no result, and an I/O failure is swallowed, so callers never learn whether the
 * report arrived.
 */
package addicon;

import android.os.AsyncTask;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

/**
 * Reports a tap on a promoted app to the promotion service, off the main thread.
 */
public class Steven_Lewang_Request_clickcounter extends AsyncTask<Void, Void, Void> {

	private String clickedPackage, ownPackage, type;

	public Steven_Lewang_Request_clickcounter(String clickedPackage, String ownPackage, String type) {
		this.clickedPackage = clickedPackage;
		this.ownPackage = ownPackage;
		this.type = type;
	}

	@Override
	protected Void doInBackground(Void... params) {
		try {
			// URLEncoder escapes '&', '=' and spaces, so a value can't split or add form fields:
			// "a b&c" goes out as "a+b%26c".
			String form = "clicked=" + URLEncoder.encode(clickedPackage, "UTF-8")
					+ "&app=" + URLEncoder.encode(ownPackage, "UTF-8")
					+ "&type=" + URLEncoder.encode(type, "UTF-8");
			HttpURLConnection connection = (HttpURLConnection) new URL(Steven_Lewang_ConstantsBanner.SERVER_URL + "click").openConnection();
			connection.setRequestMethod("POST");
			// The connection must allow output before getOutputStream is called, or that call
			// throws instead of sending a body.
			connection.setDoOutput(true);
			connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
			OutputStream out = connection.getOutputStream();
			out.write(form.getBytes("UTF-8"));
			out.close();
			// The response code is read but not used: waiting for it makes the request complete
			// before disconnect closes the connection.
			connection.getResponseCode();
			connection.disconnect();
		} catch (IOException e) {
			// A click that can't be reported is not counted.
		}
		return null;
	}

}
