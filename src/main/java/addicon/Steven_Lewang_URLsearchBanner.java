package addicon;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;

/**
 * Fetches the promoted apps for PACKAGE_NAME from the promotion service, one entry a line.
 * Each call returns null when the service can't be reached.
 */
public class Steven_Lewang_URLsearchBanner {

	/** The promoted apps' package names. */
	public String[] get_app_packagename_listbanner_icon() {
		return fetch("packages");
	}

	/** The promoted apps' display names, in the same order as their package names. */
	public String[] get_app_name_listbanner() {
		return fetch("names");
	}

	/**
	 * list becomes the path under SERVER_URL, which must end with a slash: "packages" asks for
	 * SERVER_URL + "packages?app=" + the encoded PACKAGE_NAME.
	 */
	private String[] fetch(String list) {
		try {
			URL url = new URL(Steven_Lewang_ConstantsBanner.SERVER_URL + list + "?app="
					+ URLEncoder.encode(Steven_Lewang_ConstantsBanner.PACKAGE_NAME, "UTF-8"));
			HttpURLConnection connection = (HttpURLConnection) url.openConnection();
			try {
				BufferedReader reader = new BufferedReader(new InputStreamReader(connection.getInputStream(), "UTF-8"));
				ArrayList<String> entries = new ArrayList<String>();
				String line;
				while ((line = reader.readLine()) != null) {
					// Surrounding spaces and blank lines are dropped, so "a\n\n b \n" gives [a,
					// b].
					line = line.trim();
					if (line.length() > 0)
						entries.add(line);
				}
				// An empty answer gives an empty array, not null. Names and packages come from
				// separate requests, so they pair up only if the service keeps the same order.
				return entries.toArray(new String[0]);
			} finally {
				connection.disconnect();
			}
		} catch (IOException e) {
			return null;
		}
	}

}
