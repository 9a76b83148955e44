package jp.quatenex.amp.android.core.jni.constant;

/**
 * The network a call goes to: app to app (pure) or out to the phone network (PSTN).
 */
public enum AmpCallSubSystemT {
    AMP_CALL_SUBSYS_PURE(0),
    AMP_CALL_SUBSYS_PSTN(1);

    private final int value;

    private AmpCallSubSystemT(int value) {
        this.value = value;
    }

    public final int getValue() {
        return value;
    }

    /**
     * Returns null for a value no constant has.
     */
    public static AmpCallSubSystemT convertEnum(int value) {
        for (AmpCallSubSystemT e : values()) {
            if (e.value == value) {
                return e;
            }
        }
        return null;
    }
}
