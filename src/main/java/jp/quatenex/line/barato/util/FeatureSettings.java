package jp.quatenex.line.barato.util;

import jp.quatenex.line.barato.AppConfig;

/**
 * Features of the chat screens that the server's settings switch on.
 */
public final class FeatureSettings {

    private FeatureSettings() {
    }

    /** Whether the chat list may search the messages of the chats, not only their names. */
    public static boolean isMessageSearchSupported() {
        return AppConfig.getInstance().settings.messageSearchEnabled;
    }
}
