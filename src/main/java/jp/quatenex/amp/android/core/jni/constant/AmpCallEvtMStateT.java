package jp.quatenex.amp.android.core.jni.constant;

/**
 * The states of a call's video media: ready, connected, disconnected and released.
 */
public enum AmpCallEvtMStateT {
    AMP_CALL_EMST_READY(0),
    AMP_CALL_EMST_CONNECTED(1),
    AMP_CALL_EMST_DISCONNECT(2),
    AMP_CALL_EMST_RELEASED(3);

    private final int value;

    private AmpCallEvtMStateT(int value) {
        this.value = value;
    }

    public final int getValue() {
        return value;
    }

    /**
     * Returns null for a value no constant has.
     */
    public static AmpCallEvtMStateT convertEnum(int value) {
        for (AmpCallEvtMStateT e : values()) {
            if (e.value == value) {
                return e;
            }
        }
        return null;
    }
}
