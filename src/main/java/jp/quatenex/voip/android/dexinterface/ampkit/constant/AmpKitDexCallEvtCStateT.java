package jp.quatenex.voip.android.dexinterface.ampkit.constant;

/**
 * The dex interface's copy of the engine's AmpCallEvtCStateT: the same names and values, so that the two convert by value.
 */
public enum AmpKitDexCallEvtCStateT {
    AMP_CALL_ECST_IDLE(0),
    AMP_CALL_ECST_OFFER_NEWCALL(1),
    AMP_CALL_ECST_WAIT_ACCEPT(2),
    AMP_CALL_ECST_SERVICE_AVAILABLE(3),
    AMP_CALL_ECST_CONNECTED(4),
    AMP_CALL_ECST_DISCONNECTED(5),
    AMP_CALL_ECST_RELEASED(6);

    private final int value;

    private AmpKitDexCallEvtCStateT(int value) {
        this.value = value;
    }

    public final int getValue() {
        return value;
    }

    /**
     * Returns null for a value no constant has.
     */
    public static AmpKitDexCallEvtCStateT convertEnum(int value) {
        for (AmpKitDexCallEvtCStateT e : values()) {
            if (e.value == value) {
                return e;
            }
        }
        return null;
    }
}
