package unnamed;

/**
 * The OBS settings that the test menu can change: the seconds added to every OBS timeout, read
 * from the developer options when sync runs.
 */
public final class ObsSettingsManager {

    private static final ObsSettingsManager INSTANCE = new ObsSettingsManager();

    /** Seconds added to the OBS timeouts; 0 until sync reads a stored value. */
    public volatile int timeoutPlusSec;

    public static ObsSettingsManager getInstance() {
        return INSTANCE;
    }

    public final void sync() {
        timeoutPlusSec = Math.max(0, DevOptionsHolder.getDevOptions().getInt("DebugSettings.KEY_OBS_TIMEOUT_PLUSTIME_SEC", 0));
    }
}
