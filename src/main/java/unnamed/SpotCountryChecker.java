package unnamed;

/**
 * Whether the spot search of paid calls (places to call near the user) can be offered in a
 * country: the server config must turn spots on ("function.linecall.spot"), and the country must
 * be known.
 */
public final class SpotCountryChecker {

    private SpotCountryChecker() {
    }

    public static boolean isSupported(String countryCode) {
        return StringUtils.isNotEmpty(countryCode) && ConfigManager.getInstance().featureFlags.lineCallSpotEnabled;
    }
}
