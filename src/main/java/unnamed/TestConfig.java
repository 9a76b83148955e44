package unnamed;

/**
 * Billing switches for tests only. Both stay off in the app, so every purchase goes through the
 * store and its real purchase token.
 */
public final class TestConfig {
    /** Sends a failing test token instead of the stored one when consuming. */
    public static boolean useTestToken = false;
    /** Confirms purchases without asking the store. */
    public static boolean virtualPurchase = false;

    private TestConfig() {
    }
}
