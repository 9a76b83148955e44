package jp.quatenex.line.barato.activity.helper;

import jp.quatenex.line.barato.AppConfig;
import jp.quatenex.line.barato.LineApplication;

import unnamed.AppSettings;

/**
 * Start-up steps that the other start-up tasks rely on: the user's settings are loaded before
 * the delayed tasks, and the server settings are parsed before the connection starts.
 */
public final class StartupHelper {

    private StartupHelper() {
    }

    public static void prepare() {
        AppSettings.load();
    }

    public static void run(final LineApplication application) {
        AppConfig.update(false);
        application.setReady(true);
    }
}
