/*
 * Process-wide static billing settings; GoogleBilling matches requestCode, and SetupListener
 * checks restoreEnabled.
 */
package unnamed;

public final class BillingConfig {

	public static int requestCode = 17001;
	public static long cacheDuration = 86400000L;

	public static boolean restoreEnabled = true;

	public static boolean enabled = true;

}
