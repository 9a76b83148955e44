package unnamed;

import android.content.SharedPreferences;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import jp.quatenex.line.barato.common.access.ServerType;

/**
 * What the talk server tells the app about its servers: the connection info (the legy servers,
 * the host of each kind of server, and connection flags) and the client settings. Both are kept
 * in the subclass's preferences as the JSON the server sent, so that they hold from the start of
 * the next process, and are fetched again by refreshConnectionInfo.
 *
 * Connection info JSON, kept as "ServerInfo" with the region it was asked for as "RegionCode" (the
 * test menu's server dialog reads and edits both): "servers" lists, for each server_type ("legy" or
 * a ServerType's path), the "list" of its servers ({scheme, host, port, ssl, privileged} for legy, a
 * host for the others, the second being the alternate), and "config" carries photoId, position,
 * nelo, longPolling, https and cacheableHosts. The settings JSON is ServerSettings'.
 */
public abstract class ServerManagerBase {
    /** Where the talk server answers with the connection info. */
    static final String CONNECTION_INFO_PATH = "/talk/connection-info";

    private static final String KEY_CONFIG = "ServerInfo";
    private static final String KEY_REGION = "RegionCode";
    private static final String KEY_SETTINGS = "ServerSettings";

    /** Connection flags from the connection info. */
    public static final class Config {
        public int photoId = -1;
        public int[] position;
        public boolean neloEnabled;
        public boolean longPollingEnabled = true;
        public boolean useHttps = true;
        /** Whether OBS downloads that may be retried go without the account's OBS headers. */
        public boolean altDownloadEnabled;
        /** Hosts whose web resources may be kept in the cache; the values are unused. */
        public Map cacheableHosts = Collections.emptyMap();

        void read(JSONObject json) {
            photoId = json.optInt("photoId", -1);
            JSONArray array = json.optJSONArray("position");
            position = null;
            if (array != null) {
                position = new int[array.length()];
                for (int i = 0; i < position.length; i++) {
                    position[i] = array.optInt(i);
                }
            }
            neloEnabled = json.optBoolean("nelo", false);
            longPollingEnabled = json.optBoolean("longPolling", true);
            useHttps = json.optBoolean("https", true);
            altDownloadEnabled = json.optBoolean("altDownload", false);
            cacheableHosts = toMap(json.optJSONObject("cacheableHosts"));
        }
    }

    /** The host of each kind of server, indexed by ServerType ordinal. */
    public static final class ServerList {
        private final ServerEndpoint[] hosts;
        private final ServerEndpoint[] alternateHosts;

        ServerList(ServerEndpoint[] hosts, ServerEndpoint[] alternateHosts) {
            this.hosts = hosts;
            this.alternateHosts = alternateHosts;
        }

        /** With force, the alternate hosts, used when the usual ones cannot be reached. */
        public final ServerEndpoint[] getServers(boolean force) {
            return force && alternateHosts != null ? alternateHosts : hosts;
        }
    }

    public final Config config = new Config();
    public volatile ServerSettings serverSettings = new ServerSettings();

    private volatile ServerList serverList;
    private volatile List<ServerEndpoint> legyServers = Collections.emptyList();
    private final List<ServerEndpoint> privileged = new ArrayList<ServerEndpoint>();
    private ExecutorService executor;

    protected ServerManagerBase() {
    }

    protected final void setExecutor(ExecutorService executor) {
        this.executor = executor;
    }

    /** The host of each kind of server, or null before the server told any. */
    protected final ServerList getServerConfig() {
        return serverList;
    }

    /**
     * The legy servers for the talk connection: the privileged ones, or with nonPrivileged the
     * others. Without connection info it is the build's talk server.
     */
    public final List<ServerEndpoint> getServers(boolean nonPrivileged) {
        List<ServerEndpoint> result = new ArrayList<ServerEndpoint>();
        for (ServerEndpoint endpoint : legyServers) {
            if (nonPrivileged == !isPrivileged(endpoint)) {
                result.add(endpoint);
            }
        }
        if (result.isEmpty() && !nonPrivileged) {
            result.add(new ServerEndpoint("spdy", getTalkHost(), ServerUrls.getLegyPort(true), true));
        }
        return result;
    }

    private boolean isPrivileged(ServerEndpoint endpoint) {
        synchronized (privileged) {
            return privileged.contains(endpoint);
        }
    }

    /**
     * The talk server for this device's country, or the host (with its port, if any) that the test
     * menu's connection-info row keeps in the developer options.
     */
    public final String getTalkHost() {
        return resolveHost(DeviceInfo.getSimCountryIso(), false,
                DevOptionsHolder.getDevOptions().getString("DebugSettings.CONNINFO_HOST", null));
    }

    /** Keeps settings JSON (the test menu's edit) for the next reload. */
    public final void saveServerSettings(String json, String tag, long time) {
        store(KEY_SETTINGS, json, tag, time);
    }

    /** Reads the kept settings again; without any, the defaults hold. */
    public final void reloadServerSettings() {
        JSONObject json = read(KEY_SETTINGS);
        if (json != null) {
            onConfigReceived(json);
        }
    }

    /** Keeps connection info JSON for the next apply. */
    public final void saveServerConfig(String json, String regionCode, long time) {
        getPreferences().edit().putString(KEY_CONFIG, json).putString(KEY_REGION, regionCode).putLong(KEY_CONFIG + ".time", time)
                .apply();
    }

    /** Reads the kept connection info again and uses it. */
    public final void applyServerConfig() {
        JSONObject json = read(KEY_CONFIG);
        if (json != null) {
            apply(json);
        }
    }

    /** Forgets what the server told; the build's servers and the default settings hold again. */
    public final void clearCache() {
        getPreferences().edit().clear().apply();
        serverList = null;
        legyServers = Collections.emptyList();
        synchronized (privileged) {
            privileged.clear();
        }
        serverSettings = new ServerSettings();
    }

    /** Asks the talk server for its connection info and settings, keeps and uses them. */
    public final void refreshConnectionInfo() throws IOException {
        String host = getTalkHost();
        HttpURLConnection connection = (HttpURLConnection) new URL((HttpUtils.isSecure() ? "https://" : "http://") + host
                + CONNECTION_INFO_PATH).openConnection();
        try {
            for (Object o : getHeaders().entrySet()) {
                Map.Entry header = (Map.Entry) o;
                connection.setRequestProperty(String.valueOf(header.getKey()), String.valueOf(header.getValue()));
            }
            connection.setRequestProperty("X-Line-Carrier", getMccMnc());
            connection.setRequestProperty("x-lrc", getRegionInfo());
            int code = connection.getResponseCode();
            if (code != HttpURLConnection.HTTP_OK) {
                throw new IOException("connection info: HTTP " + code);
            }
            String text = readText(connection.getInputStream());
            JSONObject json = new JSONObject(text);
            long now = System.currentTimeMillis();
            saveServerConfig(text, getRegionInfo(), now);
            saveServerSettings(text, getVersionName(), now);
            apply(json);
            onConfigReceived(json);
            // the long-polling connection was made for the servers known before: the next use connects to these
            AppState.getInstance().stop();
        } catch (JSONException e) {
            throw new IOException("connection info is no JSON", e);
        } finally {
            connection.disconnect();
        }
    }

    /**
     * Loads what was kept, once the subclass is ready to read its preferences. With nothing kept
     * yet, the connection info is asked for in the background on the executor.
     */
    protected final void load() {
        applyServerConfig();
        reloadServerSettings();
        if (read(KEY_CONFIG) == null && executor != null) {
            executor.execute(new Runnable() {
                @Override
                public void run() {
                    try {
                        refreshConnectionInfo();
                    } catch (IOException e) {
                        // No server answered; the build's servers and default settings hold.
                    }
                }
            });
        }
    }

    private void apply(JSONObject json) {
        JSONObject flags = json.optJSONObject("config");
        if (flags != null) {
            config.read(flags);
        }
        List<ServerEndpoint> servers = new ArrayList<ServerEndpoint>();
        List<ServerEndpoint> privilegedServers = new ArrayList<ServerEndpoint>();
        ServerEndpoint[] hosts = null;
        ServerEndpoint[] alternateHosts = null;
        JSONArray groups = json.optJSONArray("servers");
        for (int i = 0; groups != null && i < groups.length(); i++) {
            JSONObject group = groups.optJSONObject(i);
            JSONArray list = group == null ? null : group.optJSONArray("list");
            if (list == null) {
                continue;
            }
            String serverType = group.optString("server_type");
            if ("legy".equals(serverType)) {
                for (int j = 0; j < list.length(); j++) {
                    JSONObject entry = list.optJSONObject(j);
                    if (entry == null) {
                        continue;
                    }
                    ServerEndpoint endpoint = new ServerEndpoint(entry.optString("scheme", "spdy"), entry.optString("host", null),
                            entry.optInt("port", 443), entry.optBoolean("ssl", true));
                    servers.add(endpoint);
                    if (entry.optBoolean("privileged", true)) {
                        privilegedServers.add(endpoint);
                    }
                }
                continue;
            }
            ServerType type = ServerType.fromPath(serverType);
            if (type == null) {
                continue;
            }
            if (hosts == null) {
                hosts = new ServerEndpoint[ServerType.values().length];
            }
            hosts[type.ordinal()] = toHost(list.optJSONObject(0));
            if (list.length() > 1) {
                if (alternateHosts == null) {
                    alternateHosts = new ServerEndpoint[ServerType.values().length];
                }
                alternateHosts[type.ordinal()] = toHost(list.optJSONObject(1));
            }
        }
        legyServers = servers;
        synchronized (privileged) {
            privileged.clear();
            privileged.addAll(privilegedServers);
        }
        if (hosts != null) {
            serverList = new ServerList(hosts, alternateHosts);
        }
    }

    private static ServerEndpoint toHost(JSONObject entry) {
        String host = entry == null ? null : entry.optString("host", null);
        return host != null && host.length() > 0 ? new ServerEndpoint("https", host, 443, true) : null;
    }

    static Map toMap(JSONObject json) {
        if (json == null) {
            return Collections.emptyMap();
        }
        Map map = new HashMap();
        for (Iterator it = json.keys(); it.hasNext();) {
            String key = (String) it.next();
            map.put(key, json.opt(key));
        }
        return map;
    }

    private void store(String key, String json, String tag, long time) {
        getPreferences().edit().putString(key, json).putString(key + ".tag", tag).putLong(key + ".time", time).apply();
    }

    private JSONObject read(String key) {
        String text = getPreferences().getString(key, null);
        if (text == null) {
            return null;
        }
        try {
            return new JSONObject(text);
        } catch (JSONException e) {
            return null;
        }
    }

    private static String readText(InputStream in) throws IOException {
        try {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            for (int n; (n = in.read(buffer)) > 0;) {
                bytes.write(buffer, 0, n);
            }
            return bytes.toString("UTF-8");
        } finally {
            in.close();
        }
    }

    /** The client settings arrived (from the server or the kept copy). */
    protected abstract void onConfigReceived(JSONObject json);

    public abstract SharedPreferences getPreferences();

    /** The talk server for the country; a given host is kept, forceLoad asks for the alternate. */
    protected abstract String resolveHost(String countryCode, boolean forceLoad, String host);

    protected abstract String getVersionName();

    public abstract String getMccMnc();

    /** The headers every request for the connection info carries. */
    protected abstract Map getHeaders();

    public abstract String getServerUrl();

    public abstract CdnType getServerType(String serverUrl);

    public abstract CdnType getPrivateCdnType(String serverUrl);

    public abstract String getRegionInfo();
}
