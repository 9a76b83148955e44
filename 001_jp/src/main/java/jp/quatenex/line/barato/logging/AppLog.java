package jp.quatenex.line.barato.logging;

/**
 * Debug lines of the app's shared log, with MessageFormat arguments.
 */
public final class AppLog {

    private AppLog() {
    }

    public static void log(String format, Object... args) {
        Logger.LOG.debug(format, args);
    }
}
