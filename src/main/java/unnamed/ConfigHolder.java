package unnamed;

/**
 * The legy connection's timing and the connection info it runs on, both from what the talk
 * server told ServerManager. The server pings within one background ping cycle of the network in
 * use, so that cycle is the heartbeat interval and the read timeout.
 */
public final class ConfigHolder {

    private static final ConfigHolder instance = new ConfigHolder();

    private ConfigHolder() {
    }

    public static ConfigHolder getInstance() {
        return instance;
    }

    public final int getHeartbeatIntervalMillis() {
        return (int) LongPollingSettings.getBackgroundTimeoutMillis(AppState.isWifi());
    }

    public final int getReadTimeoutMillis() {
        return getHeartbeatIntervalMillis();
    }

    /** The talk server has told its connection info. */
    public final boolean isLoaded() {
        ServerManagerBase manager = ServerManagerHolder.getServerManager();
        return manager != null && manager.getServerConfig() != null;
    }

    /** The endpoint cannot be used: the kept connection info is applied again. */
    public final void applyEndpoint(ServerEndpoint endpoint) {
        ServerManagerBase manager = ServerManagerHolder.getServerManager();
        if (manager != null && !endpoint.isUsable())
            manager.applyServerConfig();
    }

    /** A long-polling session ended: settings kept while it ran take effect. */
    public final void save() {
        ServerManagerBase manager = ServerManagerHolder.getServerManager();
        if (manager != null)
            manager.reloadServerSettings();
    }
}
