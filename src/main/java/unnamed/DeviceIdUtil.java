package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.provider.Settings;

import java.util.UUID;

/**
 * Ids of this device for Keep's cache keys: the hashed hardware id, or, where that cannot be read,
 * the hashed Android id or an id made once and kept in the Keep settings.
 */
public final class DeviceIdUtil {

    private DeviceIdUtil() {
    }

    /** Throws when the device gives no id. */
    public static String getDeviceId(Context context) {
        return DeviceInfo.getHashedDeviceId(context);
    }

    public static String getFallbackDeviceId(Context context) {
        String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        if (androidId != null) {
            return HashUtils.hash(androidId);
        }
        SharedPreferences prefs = context.getSharedPreferences("keep_settings_shared_prefereces", Context.MODE_PRIVATE);
        String id = prefs.getString("fallback_device_id", null);
        if (id == null) {
            id = HashUtils.hash(UUID.randomUUID().toString());
            prefs.edit().putString("fallback_device_id", id).apply();
        }
        return id;
    }
}
