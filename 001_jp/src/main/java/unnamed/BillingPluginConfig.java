package unnamed;

/**
 * The settings a store's billing plug-in is set up with. The stores take none from the app yet, so
 * a plug-in is set up with the defaults it carries itself.
 */
public final class BillingPluginConfig {
}
