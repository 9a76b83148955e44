package jp.quatenex.voip.android.dexinterface.ampkit.constant;

/**
 * The dex interface's copy of the engine's AmpCallEvtMStateT: the same names and values, so that the two convert by value.
 */
public enum AmpKitDexCallEvtMStateT {
    AMP_CALL_EMST_READY(0),
    AMP_CALL_EMST_CONNECTED(1),
    AMP_CALL_EMST_DISCONNECT(2),
    AMP_CALL_EMST_RELEASED(3);

    private final int value;

    private AmpKitDexCallEvtMStateT(int value) {
        this.value = value;
    }

    public final int getValue() {
        return value;
    }

    /**
     * Returns null for a value no constant has.
     */
    public static AmpKitDexCallEvtMStateT convertEnum(int value) {
        for (AmpKitDexCallEvtMStateT e : values()) {
            if (e.value == value) {
                return e;
            }
        }
        return null;
    }
}
