package unnamed;

import android.util.Log;

/**
 * The feature switches of the server config (FeatureFlags). They are built again whenever a newer
 * server config has been loaded; before any config is loaded the fallback switches apply.
 */
public final class ConfigManager {

    private static ConfigManager instance;

    private final ServerConfig source;
    public final FeatureFlags featureFlags;

    private ConfigManager(ServerConfig source) {
        this.source = source;
        this.featureFlags = source != null ? new FeatureFlags(source) : new FeatureFlags();
    }

    public static synchronized ConfigManager getInstance() {
        ServerConfig config = null;
        try {
            config = ServerConfig.getInstance();
        } catch (RuntimeException e) {
            Log.w("ConfigManager", "server config is not loaded", e);
        }
        if (instance == null || instance.source != config) {
            instance = new ConfigManager(config);
        }
        return instance;
    }
}
