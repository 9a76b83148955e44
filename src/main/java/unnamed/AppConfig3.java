/*
 * Holds process-wide settings in static fields: init reads the debug flag and the app phase
 * through a StaticFieldReader, and a single eager instance resolves the home channel ID for the
 * current build type.
 */
package unnamed;

public final class AppConfig3 {

    public static boolean debug = false;
    
    public static boolean verbose = false;
    
    /**
     * Stays null until init has run.
     */
    public static AppPhase phase;

    private static final AppConfig3 instance = new AppConfig3();

    public static AppConfig3 getInstance() {
        return instance;
    }

    /** The home's channel, whose official profile pages the scheme links open. */
    public final String getChannelId() {
        return jp.quatenex.line.barato.common.access.AppId.HOME.getIdForBuildType(jp.quatenex.line.barato.AppConfig.buildType);
    }
    
    public static final void init(jp.quatenex.line.barato.StaticFieldReader configurationUtils) {
        debug = Boolean.parseBoolean(configurationUtils.readStaticString("isDebug"));
        
        String appPhase = configurationUtils.readStaticString("APP_PHASE");
        // A missing or unknown APP_PHASE name yields RELEASE.
        phase = AppPhase.fromName(appPhase);
    }
}
