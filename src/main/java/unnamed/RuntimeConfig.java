package unnamed;

/**
 * The connection settings the app runs with: the server's settings, how the talk connection is
 * kept, and the typing notice cadence.
 */
public final class RuntimeConfig {

    /** Connection modes; 5 keeps the talk connection by long polling. */
    public static final int MODE_DEFAULT = 0;
    public static final int MODE_LONG_POLLING = 5;

    public final ServerSettings serverSettings;

    public final int connectionMode;

    public final int defaultPort;

    public final boolean typingStatusEnabled;

    /** Milliseconds between typing notices. */
    public final long typingInterval;

    /** How many typing notices one typing burst sends. */
    public final int typingCount;

    public RuntimeConfig(final ServerSettings serverSettings, final int connectionMode, final int defaultPort,
            final int typingCount) {
        this.serverSettings = serverSettings;
        this.connectionMode = connectionMode;
        this.defaultPort = defaultPort;
        this.typingStatusEnabled = serverSettings != null && serverSettings.typingPingCycle > 0;
        this.typingInterval = serverSettings == null ? 0L : serverSettings.typingPingCycle * 1000L;
        this.typingCount = typingCount;
    }
}
