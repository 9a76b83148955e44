/*
 * Holds developer debug switches stored under PrefFile.LEGY_DEBUG_SETTINGS. The first group of
 * flags is read from SharedPreferences on first access and cached in volatile static fields; their
 * setters update the cache and then write through with commit, so later reads never touch storage.
 * The later settings go through the SdkCompatPrefs of a lazily created private instance on every
 * call, with no caching.
 */
package unnamed;

import android.content.SharedPreferences;

public final class DebugSettings2 {
	private static DebugSettings2 _instance;

	/**
	 * Null means not yet loaded; once loaded, a flag stays cached for the life of the process, so
	 * values written to the file by other code are not seen.
	 */
	private static volatile Boolean _debugPopupWindow = null;
	private static volatile Boolean _showSendMsgResTime = null;
	private static volatile Boolean _responseFailureMode = null;
	private static volatile Boolean _noFetchOpMode = null;
	private static volatile Boolean _httpOnlyMode = null;
	private static volatile Boolean _noneSslMode = null;
	private static volatile Boolean _connectionWarmupOverride = null;
	/**
	 * -1 means not loaded; the getter treats any negative value the same way.
	 */
	private static volatile int _connectionWarmupPingInterval = -1;
	private static volatile Boolean _forceDeflateError = null;

	private static volatile int _autoResendTimeLimit = -1;
	private static volatile int _autoResend = -1;

	/**
	 * Created on first call; only the SdkCompatPrefs-backed settings below use it.
	 */
	private static final DebugSettings2 getInstance() {
		if (_instance == null) {
			_instance = new DebugSettings2();
		}

		return _instance;
	}

	final SdkCompatPrefs settings;

	private DebugSettings2() {
		this.settings = PrefsRegistry.getPrefs(PrefFile.LEGY_DEBUG_SETTINGS);
	}

	/**
	 * Each call opens the file and returns a fresh editor, so every setter makes its own commit.
	 */
	private static final SharedPreferences.Editor getEditor() {
		return PrefsRegistry.openSharedPreferences(PrefFile.LEGY_DEBUG_SETTINGS).edit();
	}

	private static final void saveBoolean(String key, boolean value) {
		SharedPreferences.Editor editor = getEditor();
		editor.putBoolean(key, value);
		// commit writes synchronously on the calling thread; its result is ignored, and the cached
		// field was already set by the caller.
		editor.commit();
	}

	public static final boolean isDebugPopupWindow() {
		// An absent key reads as false, and that false is cached like a stored value.
		if (_debugPopupWindow == null) {
			_debugPopupWindow = PrefsRegistry.openSharedPreferences(PrefFile.LEGY_DEBUG_SETTINGS).getBoolean(
					"debugPopupWindow", false);
		}
		return _debugPopupWindow;
	}

	public static final void setDebugPopupWindow(boolean val) {
		// Cache first, then persist; the other boolean setters here use the same order.
		_debugPopupWindow = val;
		saveBoolean("debugPopupWindow", val);
	}

	public static final boolean isShowSendMsgResTime() {
		if (_showSendMsgResTime == null) {
			_showSendMsgResTime = PrefsRegistry.openSharedPreferences(PrefFile.LEGY_DEBUG_SETTINGS).getBoolean(
					"showSendMsgResTime", false);
		}
		return _showSendMsgResTime;
	}

	public static final void setShowSendMsgResTime(boolean val) {
		_showSendMsgResTime = val;
		saveBoolean("showSendMsgResTime", val);
	}

	public static final boolean isResponseFailureMode() {
		if (_responseFailureMode == null) {
			_responseFailureMode = PrefsRegistry.openSharedPreferences(PrefFile.LEGY_DEBUG_SETTINGS).getBoolean(
					"responseFailureMode", false);
		}
		return _responseFailureMode;
	}

	public static final void setResponseFailureMode(boolean val) {
		_responseFailureMode = val;
		saveBoolean("responseFailureMode", val);
	}

	public static final boolean isNoFetchOpMode() {
		if (_noFetchOpMode == null) {
			_noFetchOpMode = PrefsRegistry.openSharedPreferences(PrefFile.LEGY_DEBUG_SETTINGS).getBoolean(
					"noFetchOpMode", false);
		}
		return _noFetchOpMode;
	}

	public static final void setNoFetchOpMode(boolean val) {
		_noFetchOpMode = val;
		saveBoolean("noFetchOpMode", val);
	}

	public static final boolean isHttpOnlyMode() {
		if (_httpOnlyMode == null) {
			_httpOnlyMode = PrefsRegistry.openSharedPreferences(PrefFile.LEGY_DEBUG_SETTINGS).getBoolean(
					"httpOnlyMode", false);
		}
		return _httpOnlyMode;
	}

	public static final void setHttpOnlyMode(boolean val) {
		_httpOnlyMode = val;
		saveBoolean("httpOnlyMode", val);
	}

	public static final boolean isConnectionWarmupOverride() {
		if (_connectionWarmupOverride == null) {
			_connectionWarmupOverride = PrefsRegistry.openSharedPreferences(PrefFile.LEGY_DEBUG_SETTINGS).getBoolean(
					"ConnectionWarmupSettings.override", false);
		}
		return _connectionWarmupOverride != null && _connectionWarmupOverride;
	}

	public static final int getConnectionWarmupPingInterval() {
		// Only non-negative values stay cached: with nothing stored, the default -1 is returned
		// and storage is read again on every call, while after setConnectionWarmupPingInterval(30)
		// calls return 30 without reading.
		if (_connectionWarmupPingInterval < 0) {
			_connectionWarmupPingInterval = PrefsRegistry.openSharedPreferences(PrefFile.LEGY_DEBUG_SETTINGS).getInt(
					"ConnectionWarmupSettings.pingInterval", -1);
		}
		return _connectionWarmupPingInterval;
	}

	public static final void setConnectionWarmupPingInterval(int val) {
		// A negative value is stored as given, and the getter then rereads it from storage on each
		// call.
		_connectionWarmupPingInterval = val;

		SharedPreferences.Editor editor = getEditor();
		editor.putInt("ConnectionWarmupSettings.pingInterval", _connectionWarmupPingInterval);
		editor.commit();
	}

	public static final boolean isForceDeflateError() {
		if (_forceDeflateError == null) {
			_forceDeflateError = PrefsRegistry.openSharedPreferences(PrefFile.LEGY_DEBUG_SETTINGS).getBoolean(
					"ForceDeflateError", false);
		}
		return _forceDeflateError != null && _forceDeflateError;
	}

	public static final void setForceDeflateError(boolean val) {
		_forceDeflateError = val;
		saveBoolean("ForceDeflateError", val);
	}

	public static final boolean isNoneSslMode() {
		if (_noneSslMode == null) {
			_noneSslMode = PrefsRegistry.openSharedPreferences(PrefFile.LEGY_DEBUG_SETTINGS).getBoolean("noneSslMode",
					false);
		}
		return _noneSslMode;
	}

	public static final void setNoneSslMode(boolean val) {
		_noneSslMode = val;
		saveBoolean("noneSslMode", val);
	}

	public static final boolean isAutoResendOverride() {
		// From here on, every call reads or writes through SdkCompatPrefs; nothing is cached in
		// static fields.
		return getInstance().settings.getBoolean("AutoResend.override", false);
	}

	public static final int getAutoResendTimeLimit() {
		// 3600 when nothing is stored.
		return getInstance().settings.getInt("AutoResend.timeLimit", 3600);
	}

	public static final void setAutoResendTimeLimit(int _timeLimit) {
		getInstance().settings.put("AutoResend.timeLimit", _timeLimit);
	}

	public static final boolean isCustomUserAgentOverride() {
		return getInstance().settings.getBoolean("customUserAgent.override", false);
	}

	public static final void setCustomUserAgentOverride(boolean val) {
		getInstance().settings.put("customUserAgent.override", val);
	}

	public static final String getCustomUserAgent() {
		return getInstance().settings.getString("customUserAgent.value", "");
	}

	public static final void setCustomUserAgent(String val) {
		getInstance().settings.put("customUserAgent.value", val);
	}

	public static final String getObsHost() {
		// null when no host has been stored.
		return DebugSettings2.getInstance().settings.getString("Obs.host", null);
	}

	public static final void setObsHost(final String obsHost) {
		DebugSettings2.getInstance().settings.put("Obs.host", obsHost);
	}

	public static final void setConnInfoAutoRefresh(boolean enabled) {
		// The flag is stored exactly as given, and isConnInfoAutoRefresh returns it unchanged,
		// false when never set.
		DebugSettings2.getInstance().settings.put("ConnInfo.donot.AutoRefresh", enabled);
	}

	public static final boolean isConnInfoAutoRefresh() {
		return DebugSettings2.getInstance().settings.getBoolean("ConnInfo.donot.AutoRefresh", false);
	}

}
