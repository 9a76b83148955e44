package jp.quatenex.amp.android.core.jni.constant;

/**
 * Event kinds for a call, valued 0 to 6 with no gaps. A new kind needs its own value, since lookup
 * is by value.
 */
public enum AmpCallEventT {

    /**
     * State-specific event. Refer [Call State]
     * Event type = AMP_CALL_EVT_TYPE_STATE , Handle = NULL
     */
    AMP_CALL_EVT_STATE(0),
    /**
     * Media-specific event. Refer [Call Media State]
     * Event type = AMP_CALL_EVT_TYPE_MEDIA , Handle = - AMP_HANDLE for AUD media, - AMP_HANDLE_MED
     * for Complex media (AUD + VID)
     */
    AMP_CALL_EVT_MEDIA(1),
    /**
     * Exception event. Refer [Exception Types]
     * Event type = AMP_CALL_EVT_TYPE_EXCEPTION , Handle = Handle at which the exception has
     * occurred
     */
    AMP_CALL_EVT_EXCEPTION(2),
    /**
     * Indicate server connection is unstable but not close yet.
     * Event type = AMP_CALL_EVT_TYPE_SERV_CONN_UNSTABLE , Handle = NULL
     */
    AMP_CALL_EVT_SERV_CONN_UNSTABLE(3),

    /**
     * Remote video changed Send-state | Enabled/Disabled).
     */
    AMP_CALL_EVT_REM_VID_CHANGED_SEND_STATE(4),

    /** Remote video send 1st image. */
    AMP_CALL_EVT_VID_FRAME_FIRST(5),

    /** Changed Registrar to other Zeus. */
    AMP_CALL_EVT_CHANGED_REGISTRAR(6),

    ;

    private final int value;

    private AmpCallEventT(int value) {
        this.value = value;
    }

    public final int getValue() {
        return this.value;
    }

    /**
     * Returns null for any integer outside 0 to 6, for example 7 or -1. The first constant with a
     * matching value wins.
     */
    public static AmpCallEventT convertEnum(int value) {
        AmpCallEventT ret = null;
        for (AmpCallEventT e : AmpCallEventT.class.getEnumConstants()) {
            if (e.value == value) {
                ret = e;
                break;
            }
        }
        return ret;
    }
}
