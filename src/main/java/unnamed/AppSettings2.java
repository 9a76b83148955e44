package unnamed;

/**
 * The connection test switches of the test menu's network group, kept in the developer options;
 * each is off until it is set.
 */
public final class AppSettings2 {

    private AppSettings2() {
    }

    private static boolean get(String key) {
        return DevOptionsHolder.getDevOptions().getBoolean("AppSettings." + key, false);
    }

    private static void set(String key, boolean value) {
        DevOptionsHolder.getDevOptions().put("AppSettings." + key, Boolean.valueOf(value));
    }

    public static boolean isUseTestServer() {
        return get("USE_TEST_SERVER");
    }

    public static void setUseTestServer(boolean value) {
        set("USE_TEST_SERVER", value);
    }

    public static boolean isSkipSessionCheck() {
        return get("SKIP_SESSION_CHECK");
    }

    public static void setSkipSessionCheck(boolean value) {
        set("SKIP_SESSION_CHECK", value);
    }

    public static boolean isForceTimeout() {
        return get("FORCE_TIMEOUT");
    }

    public static void setForceTimeout(boolean value) {
        set("FORCE_TIMEOUT", value);
    }

    public static boolean isForceError() {
        return get("FORCE_ERROR");
    }

    public static void setForceError(boolean value) {
        set("FORCE_ERROR", value);
    }

    public static boolean isVerboseSync() {
        return get("VERBOSE_SYNC");
    }

    public static void setVerboseSync(boolean value) {
        set("VERBOSE_SYNC", value);
    }

    public static boolean isShowMessageIds() {
        return get("SHOW_MESSAGE_IDS");
    }

    public static void setShowMessageIds(boolean value) {
        set("SHOW_MESSAGE_IDS", value);
    }

    public static boolean isShowReadCounts() {
        return get("SHOW_READ_COUNTS");
    }

    public static void setShowReadCounts(boolean value) {
        set("SHOW_READ_COUNTS", value);
    }

    public static boolean isShowDebugToasts() {
        return get("SHOW_DEBUG_TOASTS");
    }

    public static void setShowDebugToasts(boolean value) {
        set("SHOW_DEBUG_TOASTS", value);
    }
}
