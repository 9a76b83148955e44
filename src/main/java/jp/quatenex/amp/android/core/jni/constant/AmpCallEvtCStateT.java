package jp.quatenex.amp.android.core.jni.constant;

/**
 * The states a call session reports, from idle through the offer, the wait for the answer and the connected call to disconnected and released.
 */
public enum AmpCallEvtCStateT {
    AMP_CALL_ECST_IDLE(0),
    AMP_CALL_ECST_OFFER_NEWCALL(1),
    AMP_CALL_ECST_WAIT_ACCEPT(2),
    AMP_CALL_ECST_SERVICE_AVAILABLE(3),
    AMP_CALL_ECST_CONNECTED(4),
    AMP_CALL_ECST_DISCONNECTED(5),
    AMP_CALL_ECST_RELEASED(6);

    private final int value;

    private AmpCallEvtCStateT(int value) {
        this.value = value;
    }

    public final int getValue() {
        return value;
    }

    /**
     * Returns null for a value no constant has.
     */
    public static AmpCallEvtCStateT convertEnum(int value) {
        for (AmpCallEvtCStateT e : values()) {
            if (e.value == value) {
                return e;
            }
        }
        return null;
    }
}
