/*
 * Stores two debug flags for showing analytics logs in a preferences store. Each flag is cached in
 * a static field, so storage is read at most once until a setter updates both the store and the
 * cache.
 */
package unnamed;

public final class DebugSettings {

	private static DebugSettings instance;

	static final DebugSettings getInstance() {
		if (instance == null) {
			instance = new DebugSettings();
		}

		return instance;
	}

	final SdkCompatPrefs settings;

	/**
	 * Null means the flag has not been read yet; the first getter call loads the stored value, or
	 * false if none is stored.
	 */
	private static volatile Boolean showAnalyticsLog;
	private static volatile Boolean showGoogleAnalyticsLog;

	private DebugSettings() {
		settings = PrefsRegistry.getPrefs(PrefFile.LEGY_DEBUG_SETTINGS);
	}

	public static final void setShowAnalyticsLog(boolean showLog) {
		// The setter writes storage first and then the cache, so later getter calls return the new
		// value without reading storage again.
		getInstance().settings.put("SHOW_ANALYTICS_LOG", showLog);
		showAnalyticsLog = showLog;
	}

	public static final boolean isShowAnalyticsLog() {
		if (showAnalyticsLog == null) {
			showAnalyticsLog = getInstance().settings.getBoolean("SHOW_ANALYTICS_LOG", false);
		}

		return showAnalyticsLog;
	}

	public static final void setShowGoogleAnalyticsLog(boolean showLog) {
		getInstance().settings.put("SHOW_GOOGLE_ANALYTICS_LOG", showLog);
		showGoogleAnalyticsLog = showLog;
	}

	public static final boolean isShowGoogleAnalyticsLog() {
		if (showGoogleAnalyticsLog == null) {
			showGoogleAnalyticsLog = getInstance().settings.getBoolean("SHOW_GOOGLE_ANALYTICS_LOG", false);
		}

		return showGoogleAnalyticsLog;
	}
}
