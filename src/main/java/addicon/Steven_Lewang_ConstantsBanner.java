package addicon;

/**
 * Settings and results of the promoted-apps fetch, shared by the screens that use them.
 */
public class Steven_Lewang_ConstantsBanner {

	/** This app's package name, sent with each request to the promotion service. */
	public static String PACKAGE_NAME = "";

	/** The promotion service's address: by default the stand-in on this machine. */
	public static String SERVER_URL = "http://127.0.0.1:47321/";

	/** The promoted apps' package names, and their display names in the same order. */
	public static String[] apppackagenamelistbanner = null;
	/**
	 * Null until assigned, so readers must check first; both arrays must be the same length for
	 * their entries to pair up.
	 */
	public static String[] appnamelistbanner = null;

}
