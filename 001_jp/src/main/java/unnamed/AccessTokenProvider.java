package unnamed;

/**
 * The access token that authenticated requests carry: the stored profile's auth key, read once
 * and kept. After clear() requests go without one until reset() reads the profile again.
 */
public final class AccessTokenProvider {

    private static volatile String token;
    private static volatile boolean loaded;

    private AccessTokenProvider() {
    }

    public static String getAccessToken() {
        if (!loaded) {
            token = AccountManager.getInstance().getAccessKey();
            loaded = true;
        }
        return token;
    }

    public static void clear() {
        token = null;
        loaded = true;
    }

    public static void reset() {
        loaded = false;
    }
}
