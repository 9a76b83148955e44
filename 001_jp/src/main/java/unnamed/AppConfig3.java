package unnamed;

public final class AppConfig3 {

    public static boolean debug = false;
    
    public static boolean verbose = false;
    
    public static AppPhase phase;

    private static final AppConfig3 instance = new AppConfig3();

    public static AppConfig3 getInstance() {
        return instance;
    }

    /** The home's channel, whose official profile pages the scheme links open. */
    public final String getChannelId() {
        return jp.quatenex.line.barato.common.access.AppId.HOME.getIdForBuildType(jp.quatenex.line.barato.AppConfig.buildType);
    }
    
    public static final void init(jp.quatenex.line.barato.ConfigurationUtils configurationUtils) {
        // parseBoolean gives false for anything but "true" in any case, null included.
        debug = Boolean.parseBoolean(configurationUtils.getValue("isDebug"));
        
        String appPhase = configurationUtils.getValue("APP_PHASE");
        // An unknown or missing phase becomes RELEASE.
        phase = AppPhase.fromName(appPhase);
    }
}
