/*
 * Holds the Application and build phase for the timeline and home code in static fields.
 * initialize stores both, sets up common logging, and raises common and downloader log levels to
 * VERBOSE for every build except RELEASE. getAppSource reads a config value lazily and caches it.
 */
package unnamed;

import android.app.Application;

public final class AppRuntime2
{
    private static Application application;
    private static final Logger logger;
    private static volatile String appSource;
    private static BuildType buildPhase;
    
    static {
        logger = MyHomeLogTags.basicLogger;
        // ALPHA is only the default until setApplication replaces it.
        AppRuntime2.buildPhase = BuildType.ALPHA;
    }
    
    public static BuildType getBuildPhase() {
        return AppRuntime2.buildPhase;
    }
    
    public static String getString(final int n) {
        // Needs initialize or setApplication to have stored an Application first. Before that,
        // application is null and this call throws.
        return application.getString(n);
    }
    
    public static void initialize(final Application application, final BuildType buildPhase) {
        setApplication(application, buildPhase);
        AppRuntime2.logger.debug("Timeline/MyHome application build phase set to: " + buildPhase);
        TbCommonLog.initialize(application);
        if (buildPhase != BuildType.RELEASE) {
            TbCommonLog.setLogLevel(LogLevel.VERBOSE);
            TbDownloaderLog.setLogLevel(LogLevel.VERBOSE);
        }
    }
    
    public static void setApplication(final Application application, final BuildType buildPhase) {
        AppRuntime2.application = application;
        AppRuntime2.buildPhase = buildPhase;
    }
    
    public static String getAppSource() {
        String appSource2;
        // A non-empty cached value is returned at once. A null or empty one triggers a fresh read
        // of the config value.
        if (StringUtils.isNotEmpty(AppRuntime2.appSource)) {
            appSource2 = AppRuntime2.appSource;
        }
        else {
            final Application application = AppRuntime2.application;
            try {
                AppRuntime2.appSource = ConfigReader.getString(application, "androidapp.line");
            }
            catch (Exception e) {
                AppRuntime2.logger.error(e);
            }
            // If the read failed or gave an empty string, "android" is returned but not stored, so
            // the next call tries the read again.
            appSource2 = StringUtils.isEmpty(AppRuntime2.appSource) ? "android" : AppRuntime2.appSource;
        }
        return appSource2;
    }
    
    public static Application getApplication() {
        return AppRuntime2.application;
    }
}
