package unnamed;

/**
 * The logger of the shared download and file cache code.
 */
public final class Logging {

    private static final Logger LOGGER = new Logger("Toybox");

    private Logging() {
    }

    public static Logger getLogger() {
        return LOGGER;
    }
}
