/*
 * Turns the server's settings payload into connection, push, polling and UI settings, with
 * fallbacks and range limits. The JSON constructor walks each object in the "settings" array,
 * reads keys through getIntSetting and getStringSetting, clamps several values as it assigns the
 * final fields, and then reads the mutable connection fields in a second pass. While walking it
 * also feeds host addresses and alternate DNS servers into the HostAddressRegistry singleton, so
 * building an instance has effects outside it. The no-argument constructor uses built-in values
 * and touches no registry.
 */
package unnamed;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class ServerSettings {

	public final int typingPingCycle;

	/**
	 * 0, 1 or 2 for auto_resend values "disabled", "off" and "on".
	 */
	public final int autoResend;

	public final int autoResendTimeLimit;

	public final int autoResendMaxRetryCount;

	/**
	 * Five slots filled from fetch_level1 to fetch_level5.
	 */
	public final int[] fetchLevels;

	public final int bigPingSize;

	public final int bgPingCycleMobile;

	public final int bgPingCycleWifi;

	public final boolean bgDeflateFin;

	public final String pushPriority;

	public final String pushPriorityBackup;

	public final boolean pushNotiAfterFetch;

	/**
	 * null when bg_polling is "gcm" or absent, TRUE for "on" and FALSE for any other text; not
	 * final, so it can be changed after construction.
	 */
	public Boolean bgPolling;

	@Deprecated
	public final boolean encryptionEnabled;

	@Deprecated
	public final boolean encryptionWifi;

	/**
	 * -1 until transfer_quality names "low", "medium" or "high", which give 0, 1 and 2.
	 */
	public final int transferQuality;

	/**
	 * Three slots, read from transfer_quality_low, _medium and _high.
	 */
	public final int[] transferQualityLevels;

	public final int preferredLpv;

	public final int fetchopsProtocol;

	public final boolean voiceButtonLarge;

	/**
	 * 0, 1 or 2 for send_button_default values "send", "voice" and "call".
	 */
	public final int sendButtonDefault;

	public final boolean neloEnable;

	public final boolean gcmUpstream;

	public final int deflateSize;

	public final boolean fetchopsQueue;

	public final boolean serverSidePing;

	public final boolean tsSend;

	public final int tsIntervalMul;

	public final boolean tsShow;

	public final int fetchopsCount;

	public final boolean obs3gTls;

	public final int encryptionRekeyingInterval;

	public final int bgInactiveThreshold;

	public final int dnsCacheExpire;

	public final int portScanTimeout;

	public final boolean legyProxyObs;

	public final boolean legyProxyCobs;

	public final boolean legyProxyCstk;

	public final boolean legyProxyCprf;

	public final boolean legyProxyCshp;

	public final boolean legyProxyPcdn;

	/**
	 * Not final, unlike its neighbours, so it can be changed after construction.
	 */
	public boolean serverpushIe;

	public final boolean httpDnsCache;

	/**
	 * 0 by default, 1 for bg_prefetch "wifi" and 2 for "on".
	 */
	public final int bgPrefetch;

	public final String encryptionVersion;

	public final boolean bgService;

	public final boolean httpAltDns;

	/**
	 * Keys are the channel_web entries, each mapped to an empty string.
	 */
	public final Map channelWeb;

	/** Object storage uploads always go over the app's own socket, not HttpURLConnection. */
	public boolean forceSocketUpload = false;

	/** Milliseconds before a fetch over the long-polling connection starts. */
	public int longPollingDelay = 100;

	/** The long-polling connection is kept alive by heartbeats. */
	public boolean heartbeatEnabled = true;

	/** Background polls before the app stops polling in the background; 0 polls without end. */
	public int backgroundPollingCount = 0;

	/** Milliseconds between background polls. */
	public int backgroundPollingInterval = 60000;

	/** Long polling starts when the app comes to the front; null means the server did not say. */
	public Boolean usePaid = null;

	/**
	 * Built-in values only; unlike the JSON constructor this applies no host addresses or DNS
	 * servers.
	 */
	public ServerSettings() {
		this(new int[] { 100, 5, 5, 5, 5 }, "GOOGLE_GCM", "NHN_NNI", new int[] { 20, 20, 20 }, "5",
				new HashMap());
	}

	/**
	 * The Math.min and Math.max calls repeat the JSON constructor's clamps on constants, so each
	 * field ends up equal to its inner value, e.g. fetchopsCount 15 and dnsCacheExpire 0.
	 */
	private ServerSettings(int[] fetchLevels, String pushPriority, String pushPriorityBackup,
			int[] transferQualityLevels, String encryptionVersion, Map channelWeb) {
		typingPingCycle = 3000;
		autoResend = 2;
		autoResendTimeLimit = 3600;
		autoResendMaxRetryCount = 5;
		this.fetchLevels = fetchLevels;
		bigPingSize = 256;
		bgPingCycleMobile = 420000;
		bgPingCycleWifi = 200000;
		bgDeflateFin = false;
		this.pushPriority = pushPriority;
		this.pushPriorityBackup = pushPriorityBackup;
		pushNotiAfterFetch = true;
		bgPolling = null;
		encryptionEnabled = true;
		encryptionWifi = true;
		transferQuality = -1;
		this.transferQualityLevels = transferQualityLevels;
		preferredLpv = Math.min(3, 0);
		fetchopsProtocol = Math.min(5, 4);
		voiceButtonLarge = false;
		sendButtonDefault = 0;
		neloEnable = false;
		gcmUpstream = false;
		deflateSize = 0;
		fetchopsQueue = false;
		serverSidePing = false;
		tsSend = false;
		tsIntervalMul = 4;
		tsShow = false;
		fetchopsCount = Math.min(500, Math.max(15, 15));
		obs3gTls = false;
		encryptionRekeyingInterval = Math.min(10800, Math.max(1800, 1800));
		bgInactiveThreshold = 0;
		dnsCacheExpire = Math.min(259200, 0);
		portScanTimeout = Math.min(300, Math.max(5, 5));
		legyProxyObs = false;
		legyProxyCobs = false;
		legyProxyCstk = false;
		legyProxyCprf = false;
		legyProxyCshp = false;
		legyProxyPcdn = false;
		serverpushIe = false;
		httpDnsCache = false;
		bgPrefetch = 0;
		this.encryptionVersion = encryptionVersion;
		bgService = false;
		httpAltDns = false;
		this.channelWeb = channelWeb;
	}

	/**
	 * Every value is built in locals and assigned once at the end because the fields are final;
	 * the loop may overwrite a local many times.
	 */
	public ServerSettings(JSONObject settings) {
		int[] fetchLevels = { 100, 5, 5, 5, 5 };
		int[] transferQualityLevels = { 20, 20, 20 };
		HashMap emptyChannelWeb = new HashMap<>();
		JSONArray settingsArray = settings.optJSONArray("settings");
		Map channelWeb;
		boolean httpAltDns;
		boolean bgService;
		String encryptionVersion;
		int bgPrefetch;
		boolean httpDnsCache;
		boolean serverpushIe;
		boolean legyProxyPcdn;
		boolean legyProxyCshp;
		boolean legyProxyCprf;
		boolean legyProxyCstk;
		boolean legyProxyObs;
		boolean legyProxyCobs;
		int portScanTimeout;
		int dnsCacheExpire;
		int bgInactiveThreshold;
		int encryptionRekeyingInterval;
		boolean obs3gTls;
		int fetchopsCount;
		boolean tsShow;
		int tsIntervalMul;
		boolean tsSend;
		boolean serverSidePing;
		boolean fetchopsQueue;
		int deflateSize;
		boolean gcmUpstream;
		boolean neloEnable;
		int sendButtonDefault;
		boolean voiceButtonLarge;
		int fetchopsProtocol;
		int preferredLpv;
		int transferQuality;
		boolean encryptionWifi;
		boolean encryptionEnabled;
		Boolean bgPolling;
		boolean pushNotiAfterFetch;
		String pushPriorityBackup;
		String pushPriority;
		boolean bgDeflateFin;
		int bgPingCycleWifi;
		int bgPingCycleMobile;
		int bigPingSize;
		int autoResendMaxRetryCount;
		int autoResendTimeLimit;
		int autoResend;
		int typingPingCycle;
		// Both branches start from the same fallbacks, which differ from the no-argument
		// constructor's, e.g. bigPingSize 0 instead of 256, bgPingCycleWifi 420000 instead of
		// 200000, bgDeflateFin true and null push priorities.
		if (settingsArray != null) {
			channelWeb = emptyChannelWeb;
			httpAltDns = false;
			bgService = false;
			encryptionVersion = "5";
			bgPrefetch = 0;
			httpDnsCache = false;
			serverpushIe = false;
			legyProxyPcdn = false;
			legyProxyCshp = false;
			legyProxyCprf = false;
			legyProxyCstk = false;
			legyProxyObs = false;
			legyProxyCobs = false;
			portScanTimeout = 5;
			dnsCacheExpire = 0;
			bgInactiveThreshold = 0;
			encryptionRekeyingInterval = 1800;
			obs3gTls = false;
			fetchopsCount = 15;
			tsShow = false;
			tsIntervalMul = 4;
			tsSend = false;
			serverSidePing = false;
			fetchopsQueue = false;
			deflateSize = 0;
			gcmUpstream = false;
			neloEnable = false;
			sendButtonDefault = 0;
			voiceButtonLarge = false;
			fetchopsProtocol = 4;
			preferredLpv = 0;
			transferQuality = -1;
			encryptionWifi = true;
			encryptionEnabled = true;
			bgPolling = null;
			pushNotiAfterFetch = true;
			pushPriorityBackup = null;
			pushPriority = null;
			bgDeflateFin = true;
			bgPingCycleWifi = 420000;
			bgPingCycleMobile = 420000;
			bigPingSize = 0;
			autoResendMaxRetryCount = 5;
			autoResendTimeLimit = 3600;
			autoResend = 2;
			typingPingCycle = 3000;
			// Keys read with a literal default are reset by every object entry, so the last entry
			// decides them even when it omits the key; keys read with the current local as
			// default, such as typing_ping_cycle, keep the value of the last entry that names
			// them.
			for (int i = 0; i < settingsArray.length(); i++) {
				JSONObject key = settingsArray.optJSONObject(i);
				// Elements that are not JSON objects are skipped without affecting any value.
				if (key != null) {
					typingPingCycle = getIntSetting(key, "typing_ping_cycle", typingPingCycle);
					String autoResendValue = key.optString("auto_resend", null);
					// An unrecognized auto_resend text leaves the previous value.
					if (autoResendValue != null) {
						if ("disabled".equals(autoResendValue)) {
							autoResend = 0;
						} else if ("off".equals(autoResendValue)) {
							autoResend = 1;
						} else if ("on".equals(autoResendValue)) {
							autoResend = 2;
						}
					}
					autoResendTimeLimit = getIntSetting(key, "auto_resend_time_limit", autoResendTimeLimit);
					autoResendMaxRetryCount = getIntSetting(key, "auto_resend_max_retry_count",
							autoResendMaxRetryCount);
					fetchLevels[0] = getIntSetting(key, "fetch_level1", 100);
					fetchLevels[1] = getIntSetting(key, "fetch_level2", 5);
					fetchLevels[2] = getIntSetting(key, "fetch_level3", 5);
					fetchLevels[3] = getIntSetting(key, "fetch_level4", 5);
					fetchLevels[4] = getIntSetting(key, "fetch_level5", 5);
					// These literal defaults match the no-argument constructor, so settings [{}]
					// gives bigPingSize 256 and pushPriority "GOOGLE_GCM", while a missing array
					// gives 0 and null.
					bigPingSize = getIntSetting(key, "big_ping_size", 256);
					bgPingCycleMobile = getIntSetting(key, "bg_ping_cycle_mobile", 420000);
					bgPingCycleWifi = getIntSetting(key, "bg_ping_cycle_wifi", 200000);
					// Only the exact text "on" counts; "ON" or "true" read as off.
					bgDeflateFin = "on".equals(key.optString("bg_deflate_fin", "on"));
					pushPriority = getStringSetting(key, "push_priority", "GOOGLE_GCM");
					pushPriorityBackup = getStringSetting(key, "push_priority_backup", "NHN_NNI");
					pushNotiAfterFetch = "on".equals(key.optString("push_noti_after_fetch", "on"));
					String bgPollingValue = key.optString("bg_polling", "gcm");
					bgPolling = "gcm".equals(bgPollingValue) ? null : Boolean.valueOf("on".equals(bgPollingValue));
					encryptionEnabled = "on".equals(key.optString("encryption", "on"));
					encryptionWifi = "on".equals(key.optString("encryption_wifi", "on"));
					String transferQualityValue = key.optString("transfer_quality", null);
					if (transferQualityValue != null) {
						if ("low".equals(transferQualityValue)) {
							transferQuality = 0;
						} else if ("medium".equals(transferQualityValue)) {
							transferQuality = 1;
						} else if ("high".equals(transferQualityValue)) {
							transferQuality = 2;
						}
					}
					transferQualityLevels[0] = getIntSetting(key, "transfer_quality_low", 20);
					transferQualityLevels[1] = getIntSetting(key, "transfer_quality_medium", 20);
					transferQualityLevels[2] = getIntSetting(key, "transfer_quality_high", 20);
					preferredLpv = getIntSetting(key, "preferred_lpv", 0);
					fetchopsProtocol = getIntSetting(key, "fetchops_protocol", 4);
					// Only 1 means large; any other number or unparsable text gives false.
					voiceButtonLarge = getIntSetting(key, "voice_button_size", 0) == 1;
					String sendButtonValue = getStringSetting(key, "send_button_default", "send");
					// An unrecognized value such as "video" leaves the previous choice.
					if (sendButtonValue != null) {
						if ("send".equals(sendButtonValue)) {
							sendButtonDefault = 0;
						} else if ("voice".equals(sendButtonValue)) {
							sendButtonDefault = 1;
						} else if ("call".equals(sendButtonValue)) {
							sendButtonDefault = 2;
						}
					}
					String neloValue = getStringSetting(key, "nelo_enable", null);
					// This only ever turns nelo on; a later entry with "off" does not clear it.
					if (neloValue != null && "on".equals(neloValue)) {
						neloEnable = true;
					}
					gcmUpstream = "on".equals(key.optString("gcm_upstream", "off"));
					deflateSize = getIntSetting(key, "deflate_size", 0);
					fetchopsQueue = "on".equals(key.optString("fetchops_queue", "off"));
					serverSidePing = "on".equals(key.optString("server_side_ping", "off"));
					tsSend = "on".equals(key.optString("ts_send", "off"));
					tsIntervalMul = getIntSetting(key, "ts_interval_mul", 4);
					tsShow = "on".equals(key.optString("ts_show", "off"));
					fetchopsCount = getIntSetting(key, "fetchops_count", 15);
					obs3gTls = "on".equals(key.optString("obs_3g_tls", "off"));
					encryptionRekeyingInterval = getIntSetting(key, "encryption_rekeying_interval", 1800);
					bgInactiveThreshold = getIntSetting(key, "bg_inactive_threshold", 0);
					dnsCacheExpire = getIntSetting(key, "dns_cache_expire", 0);
					portScanTimeout = getIntSetting(key, "port_scan_timeout", 5);
					legyProxyObs = "on".equals(key.optString("legy_proxy_obs", "off"));
					legyProxyCobs = "on".equals(key.optString("legy_proxy_cobs", "off"));
					legyProxyCstk = "on".equals(key.optString("legy_proxy_cstk", "off"));
					legyProxyCprf = "on".equals(key.optString("legy_proxy_cprf", "off"));
					legyProxyCshp = "on".equals(key.optString("legy_proxy_cshp", "off"));
					legyProxyPcdn = "on".equals(key.optString("legy_proxy_pcdn", "off"));
					serverpushIe = "on".equals(key.optString("serverpush_ie", "off"));
					httpDnsCache = "on".equals(key.optString("http_dns_cache", "off"));
					String bgPrefetchValue = getStringSetting(key, "bg_prefetch", null);
					// Other texts, including "off", leave the previous value.
					if (bgPrefetchValue != null) {
						if ("on".equals(bgPrefetchValue)) {
							bgPrefetch = 2;
						} else if ("wifi".equals(bgPrefetchValue)) {
							bgPrefetch = 1;
						}
					}
					encryptionVersion = key.optString("encryption_version", "5");
					bgService = "on".equals(key.optString("bg_service", "off"));
					httpAltDns = "on".equals(key.optString("http_alt_dns", "off"));
					// These push host IPs and alternate DNS servers into HostAddressRegistry during
					// construction, once per entry, so several entries are applied one after
					// another.
					applyHostIps(key);
					applyAltDnsServers(key);
					// Each entry replaces the map, so an entry without channel_web leaves an empty
					// one even if an earlier entry had keys.
					channelWeb = parseChannelWeb(key);
				}
			}
		} else {
			channelWeb = emptyChannelWeb;
			httpAltDns = false;
			bgService = false;
			encryptionVersion = "5";
			bgPrefetch = 0;
			httpDnsCache = false;
			serverpushIe = false;
			legyProxyPcdn = false;
			legyProxyCshp = false;
			legyProxyCprf = false;
			legyProxyCstk = false;
			legyProxyObs = false;
			legyProxyCobs = false;
			portScanTimeout = 5;
			dnsCacheExpire = 0;
			bgInactiveThreshold = 0;
			encryptionRekeyingInterval = 1800;
			obs3gTls = false;
			fetchopsCount = 15;
			tsShow = false;
			tsIntervalMul = 4;
			tsSend = false;
			serverSidePing = false;
			fetchopsQueue = false;
			deflateSize = 0;
			gcmUpstream = false;
			neloEnable = false;
			sendButtonDefault = 0;
			voiceButtonLarge = false;
			fetchopsProtocol = 4;
			preferredLpv = 0;
			transferQuality = -1;
			encryptionWifi = true;
			encryptionEnabled = true;
			bgPolling = null;
			pushNotiAfterFetch = true;
			pushPriorityBackup = null;
			pushPriority = null;
			bgDeflateFin = true;
			bgPingCycleWifi = 420000;
			bgPingCycleMobile = 420000;
			bigPingSize = 0;
			autoResendMaxRetryCount = 5;
			autoResendTimeLimit = 3600;
			autoResend = 2;
			typingPingCycle = 3000;
		}
		this.typingPingCycle = typingPingCycle;
		this.autoResend = autoResend;
		this.autoResendTimeLimit = autoResendTimeLimit;
		this.autoResendMaxRetryCount = autoResendMaxRetryCount;
		this.fetchLevels = fetchLevels;
		this.bigPingSize = bigPingSize;
		this.bgPingCycleMobile = bgPingCycleMobile;
		this.bgPingCycleWifi = bgPingCycleWifi;
		this.bgDeflateFin = bgDeflateFin;
		this.pushPriority = pushPriority;
		this.pushPriorityBackup = pushPriorityBackup;
		this.pushNotiAfterFetch = pushNotiAfterFetch;
		this.bgPolling = bgPolling;
		this.encryptionEnabled = encryptionEnabled;
		this.encryptionWifi = encryptionWifi;
		this.transferQuality = transferQuality;
		this.transferQualityLevels = transferQualityLevels;
		// preferredLpv is capped at 3 with no lower bound, so -2 stays -2; fetchopsProtocol is
		// capped at 5 the same way.
		this.preferredLpv = Math.min(3, preferredLpv);
		this.fetchopsProtocol = Math.min(5, fetchopsProtocol);
		this.voiceButtonLarge = voiceButtonLarge;
		this.sendButtonDefault = sendButtonDefault;
		this.neloEnable = neloEnable;
		this.gcmUpstream = gcmUpstream;
		this.deflateSize = deflateSize;
		this.fetchopsQueue = fetchopsQueue;
		this.serverSidePing = serverSidePing;
		this.tsSend = tsSend;
		this.tsIntervalMul = tsIntervalMul;
		this.tsShow = tsShow;
		// fetchops_count "1000" becomes 500 and "3" becomes 15; the rekeying interval is held to
		// 1800..10800, dnsCacheExpire only capped at 259200, and portScanTimeout held to 5..300.
		this.fetchopsCount = Math.min(500, Math.max(15, fetchopsCount));
		this.obs3gTls = obs3gTls;
		this.encryptionRekeyingInterval = Math.min(10800, Math.max(1800, encryptionRekeyingInterval));
		this.bgInactiveThreshold = bgInactiveThreshold;
		this.dnsCacheExpire = Math.min(259200, dnsCacheExpire);
		this.portScanTimeout = Math.min(300, Math.max(5, portScanTimeout));
		this.legyProxyObs = legyProxyObs;
		this.legyProxyCobs = legyProxyCobs;
		this.legyProxyCstk = legyProxyCstk;
		this.legyProxyCprf = legyProxyCprf;
		this.legyProxyCshp = legyProxyCshp;
		this.legyProxyPcdn = legyProxyPcdn;
		this.serverpushIe = serverpushIe;
		this.httpDnsCache = httpDnsCache;
		this.bgPrefetch = bgPrefetch;
		this.encryptionVersion = encryptionVersion;
		this.bgService = bgService;
		this.httpAltDns = httpAltDns;
		this.channelWeb = channelWeb;
		// Runs after the final fields are set; the field initializers ran before the constructor
		// body, so they supply this pass's starting values.
		readConnectionSettings(settingsArray);
	}

	/** Connection settings; like the others, the last entry that names one wins. */
	private void readConnectionSettings(JSONArray entries) {
		// A null array skips the loop and leaves the initializer values.
		for (int i = 0; entries != null && i < entries.length(); i++) {
			JSONObject key = entries.optJSONObject(i);
			if (key == null) {
				continue;
			}
			// The current value serves as the default, so an entry without the key keeps what an
			// earlier entry set; any text other than "on" turns the switch off.
			forceSocketUpload = "on".equals(key.optString("force_socket_upload", forceSocketUpload ? "on" : "off"));
			longPollingDelay = getIntSetting(key, "long_polling_delay", longPollingDelay);
			heartbeatEnabled = "on".equals(key.optString("heartbeat", heartbeatEnabled ? "on" : "off"));
			backgroundPollingCount = getIntSetting(key, "bg_polling_count", backgroundPollingCount);
			backgroundPollingInterval = getIntSetting(key, "bg_polling_interval", backgroundPollingInterval);
			String paid = getStringSetting(key, "use_paid", null);
			if (paid != null) {
				// TRUE for "on", FALSE for any other text; entries without the key leave it
				// unchanged, so it stays null if none names it.
				usePaid = Boolean.valueOf("on".equals(paid));
			}
		}
	}

	private static Map parseChannelWeb(JSONObject json) {
		// Duplicate entries collapse into one key; a missing or empty array gives an empty map.
		Map logData = new HashMap<>();
		JSONArray channelWebArray = json.optJSONArray("channel_web");
		if (channelWebArray != null && channelWebArray.length() > 0) {
			for (int i = 0; i < channelWebArray.length(); i++) {
				// optString gives the text of each element, so a number such as 7 is stored as
				// "7".
				logData.put(channelWebArray.optString(i, null), "");
			}
		}
		return logData;
	}

	/**
	 * Empty host names and empty address arrays are skipped and never passed to HostAddressRegistry.
	 */
	private static void applyHostIps(JSONObject json) {
		// Every non-empty host key with a non-empty array passes its addresses, in array order, to
		// HostAddressRegistry.addAddresses.
		JSONObject hostIpJson = json.optJSONObject("host_ip");
		if (hostIpJson != null) {
			Iterator iterator = hostIpJson.keys();

			while (iterator.hasNext()) {
				String s = (String) iterator.next();
				if (!StringUtils.isEmpty(s)) {
					JSONArray addressesJson = hostIpJson.optJSONArray(s);
					if (addressesJson != null && addressesJson.length() > 0) {
						String[] addresses = new String[addressesJson.length()];

						for (int i = 0; i < addressesJson.length(); i++) {
							addresses[i] = addressesJson.optString(i, null);
						}

						HostAddressRegistry.getInstance().addAddresses(s, addresses);
					}

				}
			}

		}
	}

	private static void applyAltDnsServers(JSONObject json) {
		// alt_dns_timeout defaults to 60 and is held to 1..60 seconds: "0" gives 1 and "120" gives
		// 60.
		int timeoutSeconds = Math.max(1, Math.min(60, getIntSetting(json, "alt_dns_timeout", 60)));

		List list = new ArrayList<>();
		JSONArray alternateDnsServers = json.optJSONArray("alt_dns_server");
		int i;

		if (alternateDnsServers != null && alternateDnsServers.length() > 0) {
			for (i = 0; i < alternateDnsServers.length(); i++) {
				// Servers keep their array order in the list handed to setAltDnsServers.
				list.add(alternateDnsServers.optString(i, null));
			}
		}

		// An empty or missing list makes no HostAddressRegistry call at all.
		if (list.size() > 0) {
			HostAddressRegistry.getInstance().setAltDnsServers(list, timeoutSeconds);
		}
	}

	private static int getIntSetting(JSONObject json, String key, int defaultVal) {
		// optString gives the text of any JSON value, so both 3000 and "3000" parse; a missing
		// key, text like "3.5" or "abc", or a number beyond int range returns defaultVal.
		String s = json.optString(key, null);
		if (s != null) {
			try {
				defaultVal = Integer.parseInt(s);
			} catch (Exception exception) {
			}
		}
		return defaultVal;
	}

	private static String getStringSetting(JSONObject json, String key, String defaultVal) {
		// Any present value is returned as text; only a missing key yields defaultVal.
		String s = json.optString(key, null);
		if (s != null) {
			defaultVal = s;
		}
		return defaultVal;
	}
}
