package unnamed;

public final class AppConfig3 {

    public static boolean debug = false;
    
    public static boolean verbose = false;
    
    public static AppPhase phase;
    
    public static final void init(jp.quatenex.line.barato.ConfigurationUtils configurationUtils) {
        // parseBoolean gives false for anything but "true" in any case, null included.
        debug = Boolean.parseBoolean(configurationUtils.getValue("isDebug"));
        
        String appPhase = configurationUtils.getValue("APP_PHASE");
        // An unknown or missing phase becomes RELEASE.
        phase = AppPhase.fromName(appPhase);
    }
}
