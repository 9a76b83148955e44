package unnamed;

public final class TbDownloaderLog
{
    private static volatile Logger logger = new Logger("TBDownloader");
    /**
     * Defaults to WARN; setLogLevel changes this same shared logger.
     */
    static
    {
        logger.setLevel(LogLevel.WARN);
    }

    /**
     * Returns the managed logger used by the downloader library.
     * 
     * @return internal logger used by the downloader library.
     */
    public static Logger getLogger()
    {
        return logger;
    }

    /**
     * Sets the downloader's log level
     */
    public static void setLogLevel(final LogLevel level)
    {
        logger.setLevel(level);
    }
}
