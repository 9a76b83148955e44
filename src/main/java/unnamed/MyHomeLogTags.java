/*
 * Static loggers for the timeline and home code, created once when the class loads. Six plain tag
 * loggers use the one-argument Logger constructor, and ten MH_-prefixed loggers are created at
 * VERBOSE. AppRuntime2 takes basicLogger as its logger.
 */
package unnamed;

public final class MyHomeLogTags
{
    public static final Logger apiTag;
    public static final Logger daoTag;
    public static final Logger logicTag;
    public static final Logger myHomeTag;
    public static final Logger timelineTag;
    public static final Logger uiTag;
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
        // These six pass no LogLevel, so their level is whatever Logger's one-argument constructor
        // sets.
        apiTag = new Logger("API");
        daoTag = new Logger("DAO");
        logicTag = new Logger("Logic");
        myHomeTag = new Logger("MyHome");
        timelineTag = new Logger("Timeline");
        uiTag = new Logger("UI");
        // The MH_ loggers fix VERBOSE at construction, independent of the build phase that
        // AppRuntime2 records.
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
