package jp.quatenex.amp.android.core.video;

import android.content.Context;
import android.os.Build;

/**
 * Facts about the device that the video setup weighs: its model, among those whose camera or CPU
 * needs special treatment, and its CPU count. -1 means "not known here" and lets AmpDeviceUtil
 * probe the system itself.
 */
public class AmpCaptureDeviceManager {
    private static AmpCaptureDeviceManager instance;
    private Context context;

    /** Models that AmpDeviceUtil treats apart, by Build.MODEL. */
    public enum DEVICE {
        UNKNOWN(null),
        LG_OPTIMUS_3D_SKT("LG-SU760"),
        SONY_ERICSSON_XPERIA_SO_01C("SO-01C"),
        HTC_DESIRE_S("HTC Desire S"),
        REGZA_IS04("IS04"),
        SKY_VEGA_RACER_SKT("IM-A760S"),
        SKY_VEGA_RACER_KT("IM-A770K"),
        SKY_VEGA_RACER_LGT("IM-A780L"),
        SKY_VEGA_RACER_CJ("IM-A770C");

        private final String model;

        DEVICE(String model) {
            this.model = model;
        }
    }

    public static synchronized AmpCaptureDeviceManager getInstance() {
        if (instance == null) {
            instance = new AmpCaptureDeviceManager();
        }
        return instance;
    }

    public void setContext(Context context) {
        this.context = context == null ? null : context.getApplicationContext();
    }

    public DEVICE getDeviceID() {
        for (DEVICE device : DEVICE.values()) {
            if (device.model != null && device.model.equalsIgnoreCase(Build.MODEL)) {
                return device;
            }
        }
        return DEVICE.UNKNOWN;
    }

    public int getSystemCpuCount() {
        int count = Runtime.getRuntime().availableProcessors();
        return count > 0 ? count : -1;
    }

    /**
     * The maximum CPU frequency is read from the system by AmpDeviceUtil.
     */
    public int getSystemFrequency() {
        return -1;
    }
}
