package unnamed;

/**
 * The stores a coin purchase can be paid in. Each holds the billing plugin registered for it and
 * the handler that reserves the order on the coin server before the store is asked to pay.
 */
public enum StoreType {
    GOOGLE(new GoogleCoinPurchase()),
    ALIPAY(new GooglePgCoinPurchase());

    private final PurchaseHandler handler;
    private volatile BaseBillingPlugin plugin;

    StoreType(PurchaseHandler handler) {
        this.handler = handler;
    }

    public final BaseBillingPlugin getPlugin() {
        return plugin;
    }

    public final void setPlugin(BaseBillingPlugin plugin) {
        this.plugin = plugin;
        if (plugin != null) {
            plugin.store = this;
        }
    }

    public final PurchaseHandler getHandler() {
        return handler;
    }
}
