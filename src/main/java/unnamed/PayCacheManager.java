package unnamed;

/** Forgets what the pay screens kept for a payment once the user has left it. */
public final class PayCacheManager {

    private PayCacheManager() {
    }

    /** Forgets the merchant checkout being paid. */
    public static void clearCheckoutInfo() {
        PayContext.getInstance().setCheckoutInfo(null);
    }

    /** Forgets the pay screen that was to open after the current one. */
    public static void clearPendingIntent() {
        PayContext.getInstance().setPendingIntent(null);
    }
}
