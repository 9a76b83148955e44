package jp.quatenex.amp.android.core.jni.constant;

/**
 * What the engine asks the tone player to do: start a looping tone, stop it, or play a tone once.
 */
public enum AmpTonePlayerOperationT {
    AMP_TONE_PLAYER_OP_START(0),
    AMP_TONE_PLAYER_OP_STOP(1),
    AMP_TONE_PLAYER_OP_PLAY_ONETIME(2);

    private final int value;

    private AmpTonePlayerOperationT(int value) {
        this.value = value;
    }

    public final int getValue() {
        return value;
    }

    /**
     * Returns null for a value no constant has.
     */
    public static AmpTonePlayerOperationT convertEnum(int value) {
        for (AmpTonePlayerOperationT e : values()) {
            if (e.value == value) {
                return e;
            }
        }
        return null;
    }
}
