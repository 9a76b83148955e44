package jp.quatenex.line.barato.activity.multidevice;

/**
 * The login request of another device (a PC) that waits for this phone's approval. It is opened
 * with the request's verifier when DesktopLoginActivity starts, ends when the user leaves that
 * screen, and expires after ten minutes. Screens check it when they resume, which drops an
 * expired request.
 */
public final class MultiDeviceHelper {

    private static final long TIMEOUT_MILLIS = 10L * 60L * 1000L;

    private static final MultiDeviceHelper instance = new MultiDeviceHelper();

    private static String verifier;

    private static long startedAt;

    private MultiDeviceHelper() {
    }

    public static MultiDeviceHelper getInstance() {
        return instance;
    }

    public static synchronized void startSession(final String requestVerifier) {
        verifier = requestVerifier;
        startedAt = System.currentTimeMillis();
    }

    public static synchronized String getVerifier() {
        return isActive() ? verifier : null;
    }

    public static synchronized boolean isActive() {
        return verifier != null && System.currentTimeMillis() - startedAt < TIMEOUT_MILLIS;
    }

    /** Drops the request once it has expired. */
    public static synchronized void refreshSession() {
        if (!isActive()) {
            verifier = null;
        }
    }

    public static void refreshState() {
        refreshSession();
    }

    public static void prepare() {
        refreshSession();
    }

    public static void checkSession() {
        refreshSession();
    }

    public static void checkState() {
        refreshSession();
    }

    public static void check() {
        refreshSession();
    }

    public static void verify() {
        refreshSession();
    }

    /** Ends the request, answered or not. */
    public static synchronized void resetSession() {
        verifier = null;
    }

    public static void resetDevices() {
        resetSession();
    }
}
