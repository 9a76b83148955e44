package jp.quatenex.line.barato;

import android.content.Context;

import unnamed.AppConfig3;

/**
 * Process-wide access to the running LineApplication, which sets itself here first thing in
 * onCreate, and to the build's settings in PropertiesConst.
 */
public final class ApplicationHolder {

    private static LineApplication application;

    /** Read by field name, e.g. "LINE_CALL_HELP" or "TALK_SERVER_HOST_VIETNAM". */
    private static final StaticFieldReader config = new StaticFieldReader(PropertiesConst.class);

    /** Set when the dex files are copied by a background task, so loads must wait for it. */
    private static volatile boolean asyncInit;

    static synchronized void setApplication(LineApplication application) {
        ApplicationHolder.application = application;
    }

    /**
     * Throws instead of returning null when nothing has been set, so callers that may run early
     * must catch it.
     */
    public static synchronized LineApplication getApplication() {
        if (application == null) {
            throw new RuntimeException("Application is not loaded");
        }
        return application;
    }

    public static LineApplication get() {
        return getApplication();
    }

    public static Context getContext() {
        return getApplication();
    }

    /** Null, not an exception, before the application has been set. */
    public static synchronized LineApplication getInstance() {
        return application;
    }

    public static synchronized boolean isInitialized() {
        return application != null;
    }

    public static boolean isReady() {
        return isInitialized();
    }

    /** Throws like getApplication when the application has not been set yet. */
    public static void ensureInitialized() {
        getApplication();
    }

    public static void init() {
        ensureInitialized();
    }

    static void setAsyncInit(boolean async) {
        asyncInit = async;
    }

    public static boolean isAsyncInit() {
        return asyncInit;
    }

    public static boolean isDebugBuild() {
        return AppConfig3.debug;
    }

    public static StaticFieldReader getConfig() {
        return config;
    }
}
