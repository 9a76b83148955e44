package jp.quatenex.amp.android.core.jni.constant;

/**
 * Command codes. Each constant has an explicit value, and lookups use that value rather than the
 * declaration order.
 */
public enum AmpCallCmdT {
    /** ma_make_call - Make a call */
    AMP_CALL_CMD_MAKE_CALL(0),
    /** ma_accept_aud_call - Accept Audio call */
    AMP_CALL_CMD_ACCEPT_AUD_CALL(1),
    /** ma_accept_vid_call - Accept Video escalation */
    AMP_CALL_CMD_ACCEPT_VID_CALL(2),
    /** ma_disconnect_call - disconnect a call */
    AMP_CALL_CMD_DISCONNECT_CALL(3),
    /** ma_video_start - start video screen */
    AMP_CALL_CMD_VIDEO_START(4),
    /** ma_video_end - end video screen */
    AMP_CALL_CMD_VIDEO_END(5),
    /** ma_mix_wav - mix the audio recording to the outgoing media */
    AMP_CALL_CMD_MIX_WAV(6),
    /** ma_send_dtmf - Send DTMF tone */
    AMP_CALL_CMD_SEND_DTMF(7),
    /**
     * ma_set_vid_send_state -
     * Set video in engine (turn it on/off)
     * 
     * Note: By default the state of video in engine is "on" as part of MAKE CALL or
     * ACCEPT VID CALL seqeunce
     */
    AMP_CALL_CMD_SET_VID_SEND_STATE(8),

    ;

    private final int value;

    private AmpCallCmdT(int value) {
        this.value = value;
    }

    public final int getValue() {
        return this.value;
    }

    /**
     * Scans every constant and returns null when none has the given value, so callers must check
     * before use.
     */
    public static AmpCallCmdT convertEnum(int value) {
        AmpCallCmdT ret = null;
        for (AmpCallCmdT e : AmpCallCmdT.class.getEnumConstants()) {
            if (e.value == value) {
                ret = e;
                break;
            }
        }
        return ret;
    }
}
