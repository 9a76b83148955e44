package unnamed;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

/** Reads the application's meta-data values from the manifest. */
public final class ConfigReader {

    private ConfigReader() {
    }

    /** The meta-data value under key as a string, or null when there is none. */
    public static String getString(Context context, String key) {
        try {
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(),
                    PackageManager.GET_META_DATA);
            Bundle metaData = info.metaData;
            Object value = metaData != null ? metaData.get(key) : null;
            return value != null ? value.toString() : null;
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }
}
