package unnamed;

/** The home, timeline and privacy group screens' shared loggers, one tag each. */
public final class LogHolder {

    public static final Logger logger = new Logger("MH");
    public static final Logger log = new Logger("MH_API");
    public static final Logger errLog = new Logger("MH_ERR");
    public static final Logger appLog = new Logger("MH_APP");
    public static final Logger debugLog = new Logger("MH_DB");
    public static final Logger warnLog = new Logger("MH_DB_WARN");
    public static final Logger errorLog = new Logger("MH_API_ERR");
    public static final Logger mediaLog = new Logger("MH_MEDIA");
    public static final Logger obsLogger = new Logger("MH_OBS");
    public static final Logger groupHomeLog = new Logger("GROUPHOME");
    public static final Logger privacyGroupLogger = new Logger("PRIVACYGROUP");

    private LogHolder() {
    }
}
