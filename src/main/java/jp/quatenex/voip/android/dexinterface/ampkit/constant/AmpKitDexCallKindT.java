package jp.quatenex.voip.android.dexinterface.ampkit.constant;

/**
 * The dex interface's copy of the engine's AmpCallKindT: the same names and values, so that the two convert by value.
 */
public enum AmpKitDexCallKindT {
    AMP_CALL_KIND_GENERIC(0),
    AMP_CALL_KIND_FAKE(1);

    private final int value;

    private AmpKitDexCallKindT(int value) {
        this.value = value;
    }

    public final int getValue() {
        return value;
    }

    /**
     * Returns null for a value no constant has.
     */
    public static AmpKitDexCallKindT convertEnum(int value) {
        for (AmpKitDexCallKindT e : values()) {
            if (e.value == value) {
                return e;
            }
        }
        return null;
    }
}
