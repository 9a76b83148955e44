package jp.quatenex.line.barato.common;

import android.app.Application;
import android.content.Context;

import jp.quatenex.line.barato.StaticFieldReader;

/**
 * Holds what the shared code needs from the app: its context, whether this is the main process,
 * and the build's settings, from which the URL provider reads its URLs.
 */
public final class CommonInitializer {

    private static volatile Application application;

    private static volatile boolean mainProcess;

    private static volatile UrlProvider urlProvider;

    private CommonInitializer() {
    }

    public static synchronized void init(final Application app, final boolean isMainProcess,
            final StaticFieldReader config) {
        application = app;
        mainProcess = isMainProcess;
        urlProvider = config == null ? null : new UrlProvider(config);
    }

    public static synchronized void terminate() {
        urlProvider = null;
        CommonManager.getInstance().notifyReady(false);
    }

    /** Throws IllegalStateException when init has not run in this process. */
    public static void ensureInitialized() {
        if (application == null) {
            throw new IllegalStateException("CommonInitializer.init has not been called");
        }
    }

    public static Context getContext() {
        return application;
    }

    public static Context getAppContext() {
        return application;
    }

    public static boolean isMainProcess() {
        return mainProcess;
    }

    /** Null until init, and after terminate. */
    public static UrlProvider getUrlProvider() {
        return urlProvider;
    }

    /** URLs of the build's settings by name, e.g. "LINE_CALL_TERMS". */
    public static final class UrlProvider {

        private final StaticFieldReader config;

        UrlProvider(final StaticFieldReader config) {
            this.config = config;
        }

        /** The URL, or null when the build has none under that name. */
        public String getUrl(final String name) {
            return config.readStaticString(name);
        }
    }
}
