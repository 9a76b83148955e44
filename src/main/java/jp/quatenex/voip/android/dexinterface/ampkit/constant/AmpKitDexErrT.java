package jp.quatenex.voip.android.dexinterface.ampkit.constant;

/**
 * The dex interface's copy of the engine's AmpErrT: the same names and values, so that the two
 * convert by value. The app shows a failed call's value to the user as an error number.
 */
public enum AmpKitDexErrT {
    AMP_ERR_SUCCESS(0),
    AMP_ERR_INTERNAL(1),
    AMP_ERR_NOT_INITIALIZED(2),
    AMP_ERR_WRONG_PARAM(3),
    AMP_ERR_NOT_SUPPORT(4),
    AMP_ERR_PEER_NOT_SUPPORT(5),
    AMP_ERR_PEER_APP_OLD(6),
    AMP_ERR_FAIL_VIDCALL_INTEROPERATION(7);

    private final int value;

    private AmpKitDexErrT(int value) {
        this.value = value;
    }

    public final int getValue() {
        return value;
    }

    /**
     * Returns null for a value no constant has.
     */
    public static AmpKitDexErrT convertEnum(int value) {
        for (AmpKitDexErrT e : values()) {
            if (e.value == value) {
                return e;
            }
        }
        return null;
    }
}
