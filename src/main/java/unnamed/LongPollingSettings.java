package unnamed;

/**
 * The long-polling settings that the server's settings give, and whether long polling runs now.
 * The foreground poll is held for a fixed time; the background one for the background ping cycle
 * of the network in use.
 */
public final class LongPollingSettings {

    /** Seconds the server holds a poll while the app is in the foreground. */
    static final int FOREGROUND_TIMEOUT_SECONDS = 30;

    private static volatile CacheMode mode = CacheMode.Off;
    private static volatile int typingPingCycle;

    private LongPollingSettings() {
    }

    private static ServerSettings settings() {
        ServerManagerBase manager = ServerManagerHolder.getServerManager();
        return manager == null ? new ServerSettings() : manager.serverSettings;
    }

    /** The server lets the app poll in the background ("bg_polling" is "on"). */
    public static boolean isEnabled() {
        return Boolean.TRUE.equals(settings().bgPolling);
    }

    public static boolean isActive() {
        return mode != CacheMode.Off;
    }

    public static void setMode(CacheMode newMode) {
        mode = newMode;
    }

    /** Opens the long-polling connection ahead of the first poll, off the caller's thread. */
    public static void init() {
        ExecutorHub.getInstance().executeNetwork(new Runnable() {
            @Override
            public void run() {
                BaseConnection connection = AppState.getInstance().getLongPollingConnection();
                if (connection != null && isActive())
                    connection.refresh();
            }
        });
    }

    public static int getForegroundTimeoutSeconds() {
        return FOREGROUND_TIMEOUT_SECONDS;
    }

    public static long getBackgroundTimeoutMillis(boolean wifi) {
        ServerSettings settings = settings();
        return wifi ? settings.bgPingCycleWifi : settings.bgPingCycleMobile;
    }

    public static void setTypingPingCycle(int cycle) {
        typingPingCycle = cycle;
    }
}
