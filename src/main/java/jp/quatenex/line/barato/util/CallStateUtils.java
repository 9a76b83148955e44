/*
 * Tells whether the device is ringing or in a call by reading the telephony service's call state.
 */
package jp.quatenex.line.barato.util;

import android.content.Context;
import android.telephony.TelephonyManager;

public final class CallStateUtils {

    public static boolean isInCall(Context context) {
        TelephonyManager telephonyManager = (TelephonyManager)context.getSystemService(Context.TELEPHONY_SERVICE);
        // Devices without a telephony service report false.
        if (telephonyManager == null) {
            return false;
        }
        return telephonyManager.getCallState() != TelephonyManager.CALL_STATE_IDLE;
    }
}
