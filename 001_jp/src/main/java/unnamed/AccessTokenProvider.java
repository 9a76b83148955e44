package unnamed;

/**
 * The access token that authenticated requests carry: the account's auth key, read once and kept
 * until it is dropped after a refusal, a logout or a new registration.
 */
public final class AccessTokenProvider {

    private static volatile String token;

    private AccessTokenProvider() {
    }

    /** The token, or null while the account has none. */
    public static String getAccessToken() {
        String current = token;
        if (current == null) {
            current = AccountManager.getInstance().getAccessKey();
            token = current;
        }
        return current;
    }

    /** Drops the kept token; the next request reads the account's key again. */
    public static void clear() {
        token = null;
    }

    /** As clear, when a registration has stored a new key. */
    public static void reset() {
        clear();
    }
}
