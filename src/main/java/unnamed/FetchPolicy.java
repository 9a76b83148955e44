package unnamed;

/**
 * Whether the app fetches the server's pending operations while it starts: only once the
 * account is registered, as there is nothing to fetch before.
 */
public final class FetchPolicy {

    private FetchPolicy() {
    }

    public static boolean isEnabled() {
        return RegistrationStore.isRegistrationCompleted();
    }
}
