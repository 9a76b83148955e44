package unnamed;

import java.util.List;

import jp.quatenex.line.barato.PropertiesConst;

/**
 * How the app connects now, read from the server manager: the runtime connection settings and
 * the talk servers to connect to.
 */
public final class AppRuntime {

    /** How many typing notices one typing burst sends. */
    private static final int TYPING_COUNT = 3;

    /** The settings as the server manager holds them at this call. */
    public final RuntimeConfig config;

    private AppRuntime(ServerManagerBase manager) {
        config = new RuntimeConfig(manager.serverSettings,
                manager.config.longPollingEnabled ? RuntimeConfig.MODE_LONG_POLLING : RuntimeConfig.MODE_DEFAULT,
                ServerUrls.getLegyPort(true), TYPING_COUNT);
    }

    /** A snapshot of the current settings. */
    public static AppRuntime getInstance() {
        return new AppRuntime(ServerManager.getInstance());
    }

    public static RuntimeConfig getConfig() {
        return getInstance().config;
    }

    /** The platform this client reports to the server. */
    public final String getPlatformName() {
        return PropertiesConst.APPLICATION_TYPE;
    }

    /** The talk servers, the privileged ones left out when nonPrivileged is set. */
    public final List getConnections(boolean nonPrivileged) {
        return ServerManager.getInstance().getServers(nonPrivileged);
    }
}
