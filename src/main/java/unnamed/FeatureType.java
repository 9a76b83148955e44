package unnamed;

/**
 * Features that a carrier alliance may turn on or off for its users.
 */
public enum FeatureType {
    SNS_LOGIN,
    FAMILY_APP,
    MAP,
    PAY_SERVICE,
    CHOODE_MOVIE_USE_ACTION_PICK,
    UPDATE_MORE_TAB,
    /** Checking the market for a newer app version (About screen). */
    MARKET_UPDATE
}
