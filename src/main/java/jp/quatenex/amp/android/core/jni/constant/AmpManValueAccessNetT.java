package jp.quatenex.amp.android.core.jni.constant;

/**
 * The access network the device is on, as AmpDeviceManager reports it to the engine. The order
 * matters: AmpDeviceManager compares constants with compareTo.
 */
public enum AmpManValueAccessNetT {
    AMP_MAN_ACCNET_DISCONNECT(0),
    AMP_MAN_ACCNET_WIFI(1),
    AMP_MAN_ACCNET_2G(2),
    AMP_MAN_ACCNET_3G(3),
    AMP_MAN_ACCNET_4G(4);

    private final int value;

    private AmpManValueAccessNetT(int value) {
        this.value = value;
    }

    public final int getValue() {
        return value;
    }

    /**
     * Returns null for a value no constant has.
     */
    public static AmpManValueAccessNetT convertEnum(int value) {
        for (AmpManValueAccessNetT e : values()) {
            if (e.value == value) {
                return e;
            }
        }
        return null;
    }
}
