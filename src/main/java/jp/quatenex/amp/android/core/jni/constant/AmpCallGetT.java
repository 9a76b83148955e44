package jp.quatenex.amp.android.core.jni.constant;

/**
 * Query selectors for call information, valued 0 to 11 in declaration order. The three MON_INFO
 * constants share one description but have the distinct values 7, 8 and 9.
 */
public enum AmpCallGetT {
    /** Check the Remote Video Send state from CALL INFO */
    AMP_CALL_GET_REM_VID_SEND_STATE(0),
    /** Check the Local Video Send state from CALL INFO. */
    AMP_CALL_GET_LOC_VID_SEND_STATE(1),
    /** Check the Remote re-INVITE media capabilities from CALL INFO */
    AMP_CALL_GET_REM_MEDIA_CAP(2),
    /** Get quality info of the call */
    AMP_CALL_GET_CALL_QUALITY(3),
    /** Get state info of the call. */
    AMP_CALL_GET_CALL_STATE(4),
    /** Get Call Duration of the call */
    AMP_CALL_GET_CALL_DURATION(5),
    /** will search caller subscriber is vaild or not */
    AMP_CALL_GET_UINFO_DOMAIN(6),
    /** check UE can receive incomming request from UNITY in low level channel */
    AMP_CALL_GET_MON_INFO_VID(7),
    /** check UE can receive incomming request from UNITY in low level channel */
    AMP_CALL_GET_MON_INFO_AUD(8),
    /** check UE can receive incomming request from UNITY in low level channel */
    AMP_CALL_GET_MON_INFO_MED(9),
    /** Get remote user name from rich info */
    AMP_CALL_GET_REM_NAME(10),
    /** Get remote domain from rich info */
    AMP_CALL_GET_REM_DOMAIN(11),

    ;

    private final int value;

    private AmpCallGetT(int value) {
        this.value = value;
    }

    public final int getValue() {
        return this.value;
    }

    /**
     * Returns null for an unmatched value such as 12, so a caller must handle the missing case
     * rather than assume every integer maps.
     */
    public static AmpCallGetT convertEnum(int value) {
        AmpCallGetT ret = null;
        for (AmpCallGetT e : AmpCallGetT.class.getEnumConstants()) {
            if (e.value == value) {
                ret = e;
                break;
            }
        }
        return ret;
    }
}
