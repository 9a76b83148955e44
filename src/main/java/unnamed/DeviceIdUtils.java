/*
 * Builds a 32-character device id. The raw source is the current date on an emulator, otherwise
 * the telephony device id, the Wi-Fi MAC without colons, the Android id or a random UUID. That
 * source plus the current timestamp is hashed with HashUtils and cut or padded to 32 characters.
 * Because the timestamp is hashed in, each call gives a new value. With withSuffix the id is
 * followed by a dot and the current time formatted by the thread-local SimpleDateFormat.
 */
package unnamed;

import android.content.Context;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import java.sql.Timestamp;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Random;
import java.util.UUID;

public final class DeviceIdUtils
{
  /**
   * SimpleDateFormat is not thread safe, so each thread gets its own instance through the
   * ThreadLocal.
   */
  private static final ThreadLocal dateFormat = new DateFormatThreadLocal();

  public static String generateId(Context context) {
    return generateIdWithSuffix(context, false);
  }

  public static String generateIdWithSuffix(Context cnt, boolean withSuffix)
  {
    StringBuffer s = new StringBuffer();
    String did;
    // A Build.PRODUCT of "google_sdk" or "sdk" is treated as an emulator.
    if (("google_sdk".equals(Build.PRODUCT)) || ("sdk".equals(Build.PRODUCT))) {
      DeviceUtils.onEmulatorDetected();
      did = new Date().toString();
    }
    else {
      TelephonyManager telephonyManager = (TelephonyManager)cnt.getSystemService("phone");
      if (telephonyManager == null) {
        did = UUID.randomUUID().toString();
      }
      else
      {
        did = telephonyManager.getDeviceId();

        // Without a telephony device id the code falls back to the Wi-Fi MAC, then Settings.Secure
        // android_id, then a random UUID.
        if (did == null) {
          WifiManager wifiManager = (WifiManager)cnt.getSystemService("wifi");
          if ((wifiManager != null) && (wifiManager.getConnectionInfo() != null) && (wifiManager.getConnectionInfo().getMacAddress() != null)) {
            did = wifiManager.getConnectionInfo().getMacAddress().replace(":", "");
          }
          else {
            did = Settings.Secure.getString(cnt.getContentResolver(), "android_id");
          }
          if (did == null)
            did = UUID.randomUUID().toString();
        }
      }
    }
    did = HashUtils.hash(s.append(did).append(new Timestamp(System.currentTimeMillis()).toString()).toString());

    // An empty hash is replaced by a UUID so normalizeLength always gets text; a UUID string has
    // 36 characters and is cut to 32.
    if (TextUtils.isEmpty(did)) {
      did = UUID.randomUUID().toString();
    }

    did = normalizeLength(did);

    if (withSuffix)
    {
      did = new StringBuffer().append(did).append(".").append(((SimpleDateFormat)dateFormat.get()).format(Long.valueOf(System.currentTimeMillis()))).toString();
    }
    return did;
  }

  // cuts or pads the id with random hex digits to exactly 32 characters
  private static String normalizeLength(String did)
  {
    int len = did.length();
    if (32 == len) {
      return did;
    }
    if (32 < len) {
      return did.substring(0, 32);
    }

    // Pads one random hex digit (0-f) per loop; a 20-character hash, for example, gets 12 digits.
    StringBuilder sb = new StringBuilder();
    sb.append(did);

    // Seeded with the current time, so two calls in the same millisecond pad with the same digits.
    Random random = new Random(System.currentTimeMillis());
    while (sb.length() < 32)
    {
      sb.append(Integer.toHexString(random.nextInt(16)));
    }
    did = sb.toString();
    return did;
  }
}
