package unnamed;

/**
 * The access token that authenticated requests carry: the stored profile's auth key, read once
 * and kept. clear() drops it, so the next request reads the stored key again (none after a
 * logout); the server's answer to that request confirms a refusal of the account.
 */
public final class AccessTokenProvider {

    private static volatile String token;
    private static volatile boolean loaded;

    private AccessTokenProvider() {
    }

    public static synchronized String getAccessToken() {
        if (!loaded) {
            token = AccountManager.getInstance().getAccessKey();
            loaded = true;
        }
        return token;
    }

    public static synchronized void clear() {
        token = null;
        loaded = false;
    }

    public static void reset() {
        loaded = false;
    }
}
