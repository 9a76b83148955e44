package unnamed;

/**
 * The store plugins as the screens see them: a closing purchase screen detaches itself, so no
 * billing result reaches it any more.
 */
public final class BillingRegistry {
    private BillingRegistry() {
    }

    public static void clear() {
        for (StoreType store : StoreType.values()) {
            BaseBillingPlugin plugin = store.getPlugin();
            if (plugin != null) {
                plugin.resultListener = null;
            }
        }
    }
}
