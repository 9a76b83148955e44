package unnamed;

/**
 * Settings a billing plugin starts with: whether purchases left unfinished are restored at setup
 * and the request code of the store's purchase screen.
 */
public final class BillingPluginConfig {
    public final boolean restoreEnabled;
    public final int requestCode;

    public BillingPluginConfig() {
        this.restoreEnabled = BillingConfig.restoreEnabled;
        this.requestCode = BillingConfig.requestCode;
    }
}
