package jp.quatenex.voip.android.dexinterface.ampkit.constant;

/**
 * The dex interface's copy of the engine's AmpTerminationVideoT: the same names and values. A
 * user's own reason travels beside the USER_START bases in userDefineCode.
 */
public enum AmpKitDexTerminationVideoT {
    AMP_TERM_VIDEO_THIS(0),
    AMP_TERM_VIDEO_PEER(1),
    AMP_TERM_VIDEO_AUDIO(2),
    AMP_TERM_VIDEO_PEER_NOT_SUPPORTED(3),
    AMP_TERM_VIDEO_ERROR_TURN_OVERLOAD(4),
    AMP_TERM_VIDEO_THIS_USER_START(100),
    AMP_TERM_VIDEO_PEER_USER_START(200);

    private final int value;
    private int userDefineCode;

    private AmpKitDexTerminationVideoT(int value) {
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
    public static AmpKitDexTerminationVideoT convertEnum(int value) {
        for (AmpKitDexTerminationVideoT e : values()) {
            if (e.value == value) {
                return e;
            }
        }
        return null;
    }
}
