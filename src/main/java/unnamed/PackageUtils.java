package unnamed;

import android.content.Context;
import android.os.Binder;

/**
 * Who is calling: the package of the app whose binder call is being served.
 */
public final class PackageUtils {
    private PackageUtils() {
    }

    /** The calling app's package; null when the package manager does not know the caller. */
    public static String getCallerPackage(Context context) {
        String[] packages = context.getPackageManager().getPackagesForUid(Binder.getCallingUid());
        return packages == null || packages.length == 0 ? null : packages[0];
    }
}
