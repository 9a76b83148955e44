package unnamed;

import jp.quatenex.line.barato.AppConfig;

/**
 * The release stage the cafe servers and client run in; it follows the app's build phase.
 */
public final class CafeEnvironment {
    private static volatile CafeEnvironment instance;

    private final BuildType phase;

    private CafeEnvironment(BuildType phase) {
        this.phase = phase;
    }

    public static CafeEnvironment getInstance() {
        if (instance == null) {
            synchronized (CafeEnvironment.class) {
                if (instance == null) {
                    instance = new CafeEnvironment(BuildType.valueOf(AppConfig.buildPhase.name()));
                }
            }
        }
        return instance;
    }

    public static BuildType getApiPhase() {
        return getInstance().phase;
    }

    public static BuildType getCafePhase() {
        return getInstance().phase;
    }
}
