package jp.quatenex.line.barato.util;

import android.content.Context;
import android.telephony.TelephonyManager;

/**
 * Whether the phone has a carrier call going on.
 */
public final class PhoneCallUtils {

    private PhoneCallUtils() {
    }

    /** True while a call rings or is off the hook. */
    public static boolean isOnPhoneCall(final Context context) {
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        return tm != null && tm.getCallState() != TelephonyManager.CALL_STATE_IDLE;
    }

    public static boolean isCalling(final Context context) {
        return isOnPhoneCall(context);
    }
}
