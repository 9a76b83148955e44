package jp.quatenex.amp.android.core.jni.constant;

/**
 * Event kinds of a service (on-air) session: a state change or an exception.
 */
public enum AmpSvcEventT {
    AMP_SVC_EVT_STATE(0),
    AMP_SVC_EVT_EXCEPTION(1);

    private final int value;

    private AmpSvcEventT(int value) {
        this.value = value;
    }

    public final int getValue() {
        return value;
    }

    /**
     * Returns null for a value no constant has.
     */
    public static AmpSvcEventT convertEnum(int value) {
        for (AmpSvcEventT e : values()) {
            if (e.value == value) {
                return e;
            }
        }
        return null;
    }
}
