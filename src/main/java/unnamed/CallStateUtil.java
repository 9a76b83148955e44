/*
 * Reports whether the phone is ringing or in a call, meaning the TelephonyManager call state is
 * not CALL_STATE_IDLE (0); returns false when no TelephonyManager is available.
 */
package unnamed;

import android.content.Context;
import android.telephony.TelephonyManager;

public final class CallStateUtil {
    public static boolean isInCall(Context context) {
        TelephonyManager manager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        return manager != null && manager.getCallState() != 0;
    }
}
