package unnamed;

import android.content.Context;

public final class TbCommonLog
{
    private static volatile Logger logger = new Logger("TBCommon");
    /**
     * Starts at WARN until setLogLevel changes it.
     */
    static
    {
        logger.setLevel(LogLevel.WARN);
    }

    /**
     * Returns the managed logger used by the TBCommon implementation.
     * 
     * @return internal logger used by the TBCommon implementation.
     */
    public static Logger getLogger()
    {
        return logger;
    }

    /**
     * Initialize common's internal logger infrastructure
     */
    public static void initialize(final Context context)
    {
        // Fills only services not yet set, so repeated calls keep earlier choices; a null context
        // leaves executor unset.
        if (null == Services.executor)
        {
            if (context != null)
                Services.executor = new AndroidLogger(context);
        }
        // Both services are set whenever storageInfo is null, replacing any existing storageState.
        if (null == Services.storageInfo)
        {
            Services.storageState = new PlainLogger();
            Services.storageInfo = new StorageInfo();
        }
    }

    /**
     * Sets the TBCommon logger's level
     */
    public static void setLogLevel(LogLevel params)
    {
        logger.setLevel(params);
    }
}
