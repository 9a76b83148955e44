package jp.quatenex.amp.android.core.jni.constant;

/**
 * The signalling protocol of a call.
 */
public enum AmpCallProtocolT {
    AMP_CALL_PROTO_STD(0),
    AMP_CALL_PROTO_TINY(1),
    AMP_CALL_PROTO_RESERVED(2);

    private final int value;

    private AmpCallProtocolT(int value) {
        this.value = value;
    }

    public final int getValue() {
        return value;
    }

    /**
     * Returns null for a value no constant has.
     */
    public static AmpCallProtocolT convertEnum(int value) {
        for (AmpCallProtocolT e : values()) {
            if (e.value == value) {
                return e;
            }
        }
        return null;
    }
}
