package jp.quatenex.voip.android.dexinterface.ampkit.constant;

/**
 * The dex interface's copy of the engine's AmpCallProtocolT: the same names and values, so that the two convert by value.
 */
public enum AmpKitDexCallProtocolT {
    AMP_CALL_PROTO_STD(0),
    AMP_CALL_PROTO_TINY(1),
    AMP_CALL_PROTO_RESERVED(2);

    private final int value;

    private AmpKitDexCallProtocolT(int value) {
        this.value = value;
    }

    public final int getValue() {
        return value;
    }

    /**
     * Returns null for a value no constant has.
     */
    public static AmpKitDexCallProtocolT convertEnum(int value) {
        for (AmpKitDexCallProtocolT e : values()) {
            if (e.value == value) {
                return e;
            }
        }
        return null;
    }
}
