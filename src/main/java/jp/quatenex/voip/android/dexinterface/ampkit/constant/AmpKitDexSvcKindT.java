package jp.quatenex.voip.android.dexinterface.ampkit.constant;

/**
 * The dex interface's copy of the engine's AmpSvcKindT: the same names and values, so that the two convert by value.
 */
public enum AmpKitDexSvcKindT {
    AMP_SVC_KIND_ONAIR(0);

    private final int value;

    private AmpKitDexSvcKindT(int value) {
        this.value = value;
    }

    public final int getValue() {
        return value;
    }

    /**
     * Returns null for a value no constant has.
     */
    public static AmpKitDexSvcKindT convertEnum(int value) {
        for (AmpKitDexSvcKindT e : values()) {
            if (e.value == value) {
                return e;
            }
        }
        return null;
    }
}
