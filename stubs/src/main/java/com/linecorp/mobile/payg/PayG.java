// Stand-in for the vendor payment-security SDK (not published). PaygInit accepts a non-empty app
// key (0, else 1); PaygCheck looks for an su binary and answers 0 for a clean device, 1 for a
// rooted one.
package com.linecorp.mobile.payg;

import android.content.Context;

import java.io.File;

public final class PayG {
    private static final String[] SU_PATHS = {
        "/system/bin/su", "/system/xbin/su", "/sbin/su", "/system/sd/xbin/su", "/data/local/xbin/su",
        "/data/local/bin/su", "/system/bin/failsafe/su", "/su/bin/su"
    };

    public int PaygInit(Context context, String appKey, String deviceId, Object option, String deviceInfo) {
        return appKey == null || appKey.isEmpty() ? 1 : 0;
    }

    public int PaygCheck(Context context) {
        for (String path : SU_PATHS) {
            if (new File(path).exists()) {
                return 1;
            }
        }
        return 0;
    }
}
