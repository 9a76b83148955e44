package jp.quatenex.amp.android.core.jni.constant;

/**
 * types for get/set value of manager
 */
public enum AmpManValueT {

    /** set/get log level */
    AMP_MAN_VAL_LOG_LEVEL(0),

    /** set network state between WiFi and mobile */
    AMP_MAN_VAL_ACCESS_NETWORK(1),

    /** set file name for logging, effective if set before "open" */
    AMP_MAN_VAL_GET_LOG_FILE(2),

    /** get audio level of outgoing media, 1-20 range */
    AMP_MAN_VAL_GET_PCM_LEVEL_OUT(3),
    /** get audio level of incomming media, 1-20 range */
    AMP_MAN_VAL_GET_PCM_LEVEL_IN(4),

    /** get video image size of video grabber, set SI_VIMGWI and SI_VIMGHI multiplied */
    AMP_MAN_VAL_GET_VIMGSZ(5),

    /** get value of disable system builtin AEC, 0/1 */
    AMP_MAN_VAL_GET_DISABLE_BUILTIN_AEC(6),

    /** reserved */
    AMP_MAN_VAL_RESERVED(7),;

    private final int value;

    private AmpManValueT(int value) {
        this.value = value;
    }

    public final int getValue() {
        return this.value;
    }

    /**
     * Returns null for any value outside 0 to 7. Ranges in the constant comments, such as 1 to 20
     * for PCM levels, describe the queried result, not the selector passed here.
     */
    public static AmpManValueT convertEnum(int value) {
        AmpManValueT ret = null;
        for (AmpManValueT e : AmpManValueT.class.getEnumConstants()) {
            if (e.value == value) {
                ret = e;
                break;
            }
        }
        return ret;
    }
}
