package unnamed;

/**
 * The analytics log switches of the test menu, kept in the developer options: whether events are
 * logged and whether the log is uploaded.
 */
public final class AnalyticsLogSettings {

    private static final String LOGGING = "AnalyticsLogSettings.LOGGING_ENABLED";
    private static final String UPLOAD = "AnalyticsLogSettings.UPLOAD_ENABLED";

    private AnalyticsLogSettings() {
    }

    public static boolean isLoggingEnabled() {
        return DevOptionsHolder.getDevOptions().getBoolean(LOGGING, false);
    }

    public static void setLoggingEnabled(boolean enabled) {
        DevOptionsHolder.getDevOptions().put(LOGGING, Boolean.valueOf(enabled));
    }

    public static boolean isUploadEnabled() {
        return DevOptionsHolder.getDevOptions().getBoolean(UPLOAD, false);
    }

    public static void setUploadEnabled(boolean enabled) {
        DevOptionsHolder.getDevOptions().put(UPLOAD, Boolean.valueOf(enabled));
    }
}
