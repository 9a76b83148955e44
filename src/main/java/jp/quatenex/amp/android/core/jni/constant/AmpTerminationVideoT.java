package jp.quatenex.amp.android.core.jni.constant;

/**
 * Why a call's video ended. The two USER_START values are bases: a reason that a user's action
 * gives is sent as the base plus a code of its own. That code is not part of a constant's value;
 * it travels beside it, in userDefineCode.
 */
public enum AmpTerminationVideoT {
    AMP_TERM_VIDEO_THIS(0),
    AMP_TERM_VIDEO_PEER(1),
    AMP_TERM_VIDEO_AUDIO(2),
    AMP_TERM_VIDEO_PEER_NOT_SUPPORTED(3),
    AMP_TERM_VIDEO_ERROR_TURN_OVERLOAD(4),
    AMP_TERM_VIDEO_THIS_USER_START(100),
    AMP_TERM_VIDEO_PEER_USER_START(200);

    private final int value;
    private int userDefineCode;

    private AmpTerminationVideoT(int value) {
        this.value = value;
    }

    public final int getValue() {
        return value;
    }

    public final int getUserDefineCode() {
        return userDefineCode;
    }

    public final void setUserDefineCode(int code) {
        userDefineCode = code;
    }

    /**
     * Returns null for a value no constant has.
     */
    public static AmpTerminationVideoT convertEnum(int value) {
        for (AmpTerminationVideoT e : values()) {
            if (e.value == value) {
                return e;
            }
        }
        return null;
    }
}
