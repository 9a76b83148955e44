package unnamed;

/**
 * Features that the server turns on or off for the account. The server config names each as
 * "function." followed by the lower-case name, e.g. "function.sns_login".
 */
public enum SnsFeature {
    SNS_LOGIN,
    PAY_SERVICE,
    CHOODE_MOVIE_USE_ACTION_PICK,
    DEFAULT_NORMAL_FONT,
    MAP,
    BACKGROUND_CALLING;

    final String configKey() {
        return "function." + name().toLowerCase(java.util.Locale.US);
    }
}
