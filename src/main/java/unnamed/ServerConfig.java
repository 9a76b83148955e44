package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.telephony.TelephonyManager;

import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import jp.quatenex.line.barato.AppConfig;
import jp.quatenex.line.barato.ApplicationHolder;
import jp.quatenex.line.barato.common.access.AppId;
import jp.quatenex.line.barato.common.access.ScreenSize;
import jp.quatenex.line.barato.common.access.ServerType;

/**
 * The server configuration: the key-value configurations the talk server hands out (kept in the
 * server info preferences, revision and map, and refreshed from the server once a process), the
 * server hosts that ServerManager holds, and the URLs of the home, timeline and OBS servers built
 * from them.
 */
public final class ServerConfig {

    private static final String KEY_CONFIGURATIONS = "Configurations";

    /** The home API error code that the test menu sets, 0 for none. */
    public static long errorCode = 0L;
    /** Test menu: posts per page after the first one. */
    public static int postCount = 20;
    /** Test menu: posts on the first page. */
    public static int firstPostCount = 10;

    private static ServerConfig instance;
    private static boolean fetchStarted;
    private static int counter;

    public final long revision;
    public final Map configMap;
    public final ServerSettings settings;

    private ServerConfig(long revision, Map configMap, ServerSettings settings) {
        this.revision = revision;
        this.configMap = Collections.unmodifiableMap(configMap);
        this.settings = settings;
    }

    public static synchronized ServerConfig getInstance() {
        if (instance == null) {
            load();
        }
        return instance;
    }

    /**
     * Loads the server manager's hosts, reads the stored configurations once, and asks the server for
     * newer ones in the background, until an ask gets its answer.
     */
    public static synchronized void load() {
        ServerManager.getInstance();
        if (instance == null) {
            instance = readStored();
        }
        if (!fetchStarted) {
            fetchStarted = true;
            fetch(instance.revision);
        }
    }

    public static void ensureLoaded() {
        load();
    }

    public static void initialize() {
        load();
    }

    /** Re-reads the stored configurations and counts the refresh. */
    public static synchronized void refresh() {
        instance = readStored();
        counter++;
    }

    public static synchronized int getCounter() {
        return counter;
    }

    /** The channel a home upload's request names, whose token the upload is sent with (as the home servers'). */
    public static String getTimestamp() {
        return getSyncCountA();
    }

    /** The revision of the configurations in use. */
    public static int getServiceCode() {
        return (int) getInstance().revision;
    }

    /** The channel whose token the home and home API servers accept. */
    public static String getSyncCountA() {
        return AppId.HOME.getIdForBuildType(AppConfig.buildType);
    }

    /** The channel whose token the timeline server accepts. */
    public static String getSyncCountB() {
        return AppId.TIMELINE.getIdForBuildType(AppConfig.buildType);
    }

    /** The host of a server kind, without scheme; null when the server named none. */
    public final String getHost(ServerType type) {
        String host = ServerManager.getInstance().getServerUrlForType(type, false, true);
        if (host != null) {
            int scheme = host.indexOf("://");
            if (scheme >= 0) {
                host = host.substring(scheme + 3);
            }
        }
        return host;
    }

    /** The object storage server's host. */
    public final String getHost() {
        return getHost(ServerType.OBS_SERVER);
    }

    public final String getValue(ServerType type) {
        return getHost(type);
    }

    public final boolean isReachable(ServerType type) {
        return StringUtils.isNotEmpty(getHost(type));
    }

    public final boolean isSslEnabled(ServerType type) {
        return HttpUtils.isSecure();
    }

    /** The width class of this device's screen, for the home image sizes. */
    public final ScreenBase getScreenBase() {
        ScreenSize size = ScreenSizeUtils.getScreenSize();
        return ScreenBase.of(Math.min(size.width, size.height));
    }

    public final String getStickerShopHost() {
        return ServerManager.getInstance().getStickerCdnUrl();
    }

    public static String getObsHost() {
        return url(ServerType.OBS_SERVER);
    }

    /** The OBS server, which also relays the "/r/" object paths. */
    public static String getBaseUrl() {
        return url(ServerType.OBS_SERVER);
    }

    public static String getRelayBaseUrl() {
        return url(ServerType.OBS_SERVER);
    }

    public static String getDownloadBaseUrl() {
        return url(ServerType.OBS_CDN_SERVER);
    }

    public static String getTimelineUrl() {
        return url(ServerType.TIMELINE_SERVER);
    }

    public static String getMyHomeUrl() {
        return url(ServerType.HOME_SERVER);
    }

    public static String getHomeApiUrl() {
        return url(ServerType.HOME_API_SERVER);
    }

    private static String url(ServerType type) {
        ServerConfig config = getInstance();
        String host = config.getHost(type);
        return host == null ? null : (config.isSslEnabled(type) ? "https://" : "http://") + host;
    }

    private static SharedPreferences preferences() {
        return PrefsRegistry.openSharedPreferences(PrefFile.SERVER_INFO_MANAGER);
    }

    private static ServerConfig readStored() {
        Map map = new HashMap();
        long revision = 0L;
        String stored = preferences().getString(KEY_CONFIGURATIONS, null);
        if (stored != null) {
            try {
                JSONObject json = new JSONObject(stored);
                revision = json.optLong("revision");
                JSONObject values = json.optJSONObject("configMap");
                if (values != null) {
                    for (Iterator keys = values.keys(); keys.hasNext();) {
                        String key = (String) keys.next();
                        map.put(key, values.optString(key));
                    }
                }
            } catch (JSONException e) {
                map.clear();
            }
        }
        ServerSettings settings = ServerManagerHolder.getServerManager() != null
                && ServerManagerHolder.getServerManager().serverSettings != null
                ? ServerManagerHolder.getServerManager().serverSettings : new ServerSettings();
        return new ServerConfig(revision, map, settings);
    }

    /** Stores configurations the server sent and makes them current. */
    static synchronized void store(Configurations configurations) {
        if (configurations == null || configurations.configMap == null) {
            return;
        }
        try {
            JSONObject json = new JSONObject();
            json.put("revision", configurations.revision);
            json.put("configMap", new JSONObject(configurations.configMap));
            preferences().edit().putString(KEY_CONFIGURATIONS, json.toString()).apply();
        } catch (JSONException e) {
            return;
        }
        instance = readStored();
        AppConfig.update(true);
        ServiceConfigManager.refresh(true);
    }

    private static void fetch(long revision) {
        try {
            Context context = ApplicationHolder.getContext();
            TelephonyManager telephony = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            String networkRegion = telephony != null ? telephony.getNetworkCountryIso() : null;
            ConnectionManager.getConnection().getConfigurations(revision, DeviceInfo.getSimCountryIso(), networkRegion,
                    Locale.getDefault().getCountry(), DeviceInfo.getSimOperator(), new ConfigurationsCallback());
        } catch (RuntimeException e) {
            // No connection yet: the stored configurations stay in use until a later load asks again.
            fetchFailed();
        }
    }

    /** A fetch that did not get through lets the next load ask again (the app signs in, the hosts come later). */
    static synchronized void fetchFailed() {
        fetchStarted = false;
    }

    /** Keeps what getConfigurations answered; an unchanged revision comes back without a map. */
    static final class ConfigurationsCallback implements ResultCallback5 {
        @Override
        public void onSuccess(Object result) {
            store((Configurations) result);
        }

        @Override
        public void onError(Throwable error) {
            // The stored configurations stay in use; the next load asks again.
            fetchFailed();
        }
    }
}
