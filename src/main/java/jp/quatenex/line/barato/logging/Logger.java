package jp.quatenex.line.barato.logging;

/**
 * The app's shared log for code that logs without its own logger; messages take MessageFormat
 * arguments.
 */
public final class Logger {

    static final unnamed.Logger LOG = new unnamed.Logger("LINE");

    private Logger() {
    }

    public static void warn(Object message) {
        LOG.warn(message);
    }

    public static void error(String format, Object... args) {
        LOG.error(format, args);
    }
}
