package jp.quatenex.line.barato.util.region;

import android.content.Context;
import android.telephony.TelephonyManager;

/**
 * Where the device is, as far as the network it is on tells.
 */
public final class RegionUtils {

    /** Countries, by the network's ISO code, where the gateway's host names cannot be resolved. */
    private static final String[] HOST_OVERRIDE_COUNTRIES = {"cn"};

    private RegionUtils() {
    }

    /** True when the current network is in a country where the gateway hosts need fixed addresses. */
    public static boolean needsHostOverride(Context context) {
        TelephonyManager telephony = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        String country = telephony == null ? null : telephony.getNetworkCountryIso();
        if (country == null) {
            return false;
        }
        for (String code : HOST_OVERRIDE_COUNTRIES) {
            if (code.equalsIgnoreCase(country)) {
                return true;
            }
        }
        return false;
    }
}
