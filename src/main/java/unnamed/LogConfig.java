package unnamed;

import jp.quatenex.line.barato.PropertiesConst;

/**
 * Sets how much the app logs: debug builds log everything, others warnings and errors only.
 */
public final class LogConfig {

    private static volatile boolean debug = Boolean.parseBoolean(PropertiesConst.isDebug);

    private LogConfig() {
    }

    public static void init() {
        debug = Boolean.parseBoolean(PropertiesConst.isDebug);
        Logger.setGlobalLevel(debug ? LogLevel.VERBOSE : LogLevel.WARN);
    }

    public static boolean isDebug() {
        return debug;
    }
}
