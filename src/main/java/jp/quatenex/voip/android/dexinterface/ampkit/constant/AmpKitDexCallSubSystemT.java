package jp.quatenex.voip.android.dexinterface.ampkit.constant;

/**
 * The dex interface's copy of the engine's AmpCallSubSystemT: the same names and values, so that the two convert by value.
 */
public enum AmpKitDexCallSubSystemT {
    AMP_CALL_SUBSYS_PURE(0),
    AMP_CALL_SUBSYS_PSTN(1);

    private final int value;

    private AmpKitDexCallSubSystemT(int value) {
        this.value = value;
    }

    public final int getValue() {
        return value;
    }

    /**
     * Returns null for a value no constant has.
     */
    public static AmpKitDexCallSubSystemT convertEnum(int value) {
        for (AmpKitDexCallSubSystemT e : values()) {
            if (e.value == value) {
                return e;
            }
        }
        return null;
    }
}
