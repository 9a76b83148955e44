package unnamed;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import jp.quatenex.line.barato.ApplicationHolder;

/**
 * The pay client's configuration from the app's manifest: the key of the payment-security check
 * (meta-data "com.linecorp.linepay.APP_KEY"; without it the check does not start).
 */
public final class PayConfig {
    private static final PayConfig INSTANCE = new PayConfig();

    public static PayConfig getInstance() {
        return INSTANCE;
    }

    /** Null when the manifest names no key. */
    public String getAppKey() {
        try {
            ApplicationInfo info = ApplicationHolder.getApplication().getPackageManager().getApplicationInfo(
                    ApplicationHolder.getApplication().getPackageName(), PackageManager.GET_META_DATA);
            return info.metaData != null ? info.metaData.getString("com.linecorp.linepay.APP_KEY") : null;
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }
}
