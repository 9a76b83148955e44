package unnamed;

import android.content.Context;
import android.telephony.TelephonyManager;

import jp.quatenex.line.barato.ApplicationHolder;

/**
 * What the mobile connection allows: whether the carrier lets calls use data for free (the offer
 * is for mainland China's carriers, MCC 460), and whether the device is roaming, where videos do
 * not play by themselves on the middle auto-play setting.
 */
public final class DeviceCapability {

    private static final String CHINA_MCC = "460";

    private DeviceCapability() {
    }

    public static boolean isDataFreeSupported(Context context) {
        TelephonyManager telephony = telephony(context);
        String operator = telephony == null ? null : telephony.getSimOperator();
        return operator != null && operator.startsWith(CHINA_MCC);
    }

    /** The device is roaming on a mobile network. */
    public static boolean isSupported() {
        TelephonyManager telephony = telephony(ApplicationHolder.getContext());
        return telephony != null && telephony.isNetworkRoaming();
    }

    private static TelephonyManager telephony(Context context) {
        return (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
    }
}
