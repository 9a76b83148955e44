/*
 * Lists server environments, each holding host names for four services, and builds base URLs from
 * them. The myhome URL uses each constant's own host, while the static API and HTTP base URLs read
 * their hosts from AppPrefs instead.
 */
package unnamed;

import jp.quatenex.linecafe.android.helper.AppPrefs;

public enum ServerEnvironment {

	/**
	 * 開発
	 */
	ALPHA("beta-cafeapi.service.example", "beta-noteapi.service.example", "alpha-poker.service.example", "alpha-myhome.service.example"),

	/**
	 * ベータ
	 */
	BETA("cafeapi.service.example", "noteapi.service.example", "beta-poker.service.example", "beta-myhome.service.example"),

	/**
	 * ステージ
	 */
	RC("rc-cafeapi.service.example", "rc-noteapi.service.example", "stage-poker.service.example", "stage-myhome.service.example"),

	/**
	 * リリース
	 */
	RELEASE("cafeapi.service.example", "noteapi.service.example", "poker.service.example", "myhome.service.example"),
	;


	String cafeApiHost;
	String noteApiHost;
	String pokerHost;
	String myhomeHost;

	ServerEnvironment(String cafeApiHost, String noteApiHost, String pokerHost, String myhomeHost) {
		this.cafeApiHost = cafeApiHost;
		this.noteApiHost = noteApiHost;
		this.pokerHost = pokerHost;
		this.myhomeHost = myhomeHost;
	}

	public final String getMyhomeUrl() {
		// The scheme depends only on HttpUtils.isSecure.
		if (HttpUtils.isSecure()) {
			return "https://" + myhomeHost;

		} else {
			return "http://" + myhomeHost;
		}
	}

	public static String getApiBaseUrl() {
		final String serverUrl = AppPrefs.getObsServerUrl();

		// Plain http is used only when neither HttpUtils.isSecure nor the server manager's
		// useHttps is set; either one forces https.
		if (!HttpUtils.isSecure() && !ServerManagerHolder.getServerManager().config.useHttps) {
			return "http://" + serverUrl;

		} else {
			return "https://" + serverUrl;
		}
	}

	public static String getHttpBaseUrl() {
		// Always plain http, whatever the secure settings are.
		return "http://" + AppPrefs.getPokerServerUrl();
	}
}
