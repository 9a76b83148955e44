package jp.quatenex.amp.android.core.jni.constant;

/**
 * Result codes of the engine calls and the errors its events report. The dex interface's
 * AmpKitDexErrT has the same names and values, so the two convert by value.
 */
public enum AmpErrT {
    AMP_ERR_SUCCESS(0),
    AMP_ERR_INTERNAL(1),
    AMP_ERR_NOT_INITIALIZED(2),
    AMP_ERR_WRONG_PARAM(3),
    AMP_ERR_NOT_SUPPORT(4),
    AMP_ERR_PEER_NOT_SUPPORT(5),
    AMP_ERR_PEER_APP_OLD(6),
    AMP_ERR_FAIL_VIDCALL_INTEROPERATION(7);

    private final int value;

    private AmpErrT(int value) {
        this.value = value;
    }

    public final int getValue() {
        return value;
    }

    /**
     * Returns null for a value no constant has.
     */
    public static AmpErrT convertEnum(int value) {
        for (AmpErrT e : values()) {
            if (e.value == value) {
                return e;
            }
        }
        return null;
    }
}
