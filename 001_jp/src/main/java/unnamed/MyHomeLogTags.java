package unnamed;

/**
 * Shared tags and loggers, with every logger starting at VERBOSE. AppRuntime2 reads basicLogger
 * during its own static init, so this class is loaded first.
 */
public final class MyHomeLogTags
{
    public static final JsonUtils apiTag;
    public static final JsonUtils daoTag;
    public static final JsonUtils logicTag;
    public static final JsonUtils myHomeTag;
    public static final JsonUtils timelineTag;
    public static final JsonUtils uiTag;
    public static final Logger accessLogger;
    public static final Logger apiLogger;
    public static final Logger basicLogger;
    public static final Logger boLogger;
    public static final Logger daoLogger;
    public static final Logger logicLogger;
    public static final Logger uploadLogger;
    public static final Logger utilLogger;
    public static final Logger writeLogger;
    public static final Logger serviceLogger;
    
    static {
        apiTag = new JsonUtils("API");
        daoTag = new JsonUtils("DAO");
        logicTag = new JsonUtils("Logic");
        myHomeTag = new JsonUtils("MyHome");
        timelineTag = new JsonUtils("Timeline");
        uiTag = new JsonUtils("UI");
        accessLogger = new Logger("MH_Access", LogLevel.VERBOSE);
        apiLogger = new Logger("MH_API", LogLevel.VERBOSE);
        basicLogger = new Logger("MH_Basic", LogLevel.VERBOSE);
        boLogger = new Logger("MH_BO", LogLevel.VERBOSE);
        daoLogger = new Logger("MH_DAO", LogLevel.VERBOSE);
        logicLogger = new Logger("MH_Logic", LogLevel.VERBOSE);
        uploadLogger = new Logger("MH_Upload", LogLevel.VERBOSE);
        utilLogger = new Logger("MH_Util", LogLevel.VERBOSE);
        writeLogger = new Logger("MH_Write", LogLevel.VERBOSE);
        serviceLogger = new Logger("MH_Service", LogLevel.VERBOSE);
    }
}
