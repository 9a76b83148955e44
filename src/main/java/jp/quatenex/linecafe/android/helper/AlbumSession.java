package jp.quatenex.linecafe.android.helper;

/**
 * The client and channel values an album request sends; albums use the home channel.
 */
public final class AlbumSession {

    public static String getUserAgent() {
        return AppFacade.getAppIdentifier();
    }

    public static String getChannelToken() {
        return AppFacade.getHomePage();
    }
}
