/*
 * Names the audio interface types by integer code; getValue returns the code and convertEnum maps
 * a code back to its constant.
 */
package jp.quatenex.amp.android.core.jni.constant;

/**
 * The constants of audio interface type.
 */
public enum AmpManAudioDeviceDriverT {
    /** default  audio interface */
    AMP_MAN_ADD_DEFAULT(0),
    /** OpenSL */
    AMP_MAN_ADD_OPENSL(1),
    /** reserved */
    AMP_MAN_ADD_RESERVED(2),
    ;

    private final int value;

    private AmpManAudioDeviceDriverT(int value) {
        this.value = value;
    }

    public final int getValue() {
        return this.value;
    }

    /**
     * Linear scan of the three constants; any code other than 0, 1 or 2 returns null, so callers
     * must check.
     */
    public static AmpManAudioDeviceDriverT convertEnum(int value) {
        AmpManAudioDeviceDriverT ret = null;
        for (AmpManAudioDeviceDriverT e : AmpManAudioDeviceDriverT.class.getEnumConstants()) {
            if (e.value == value) {
                ret = e;
                break;
            }
        }
        return ret;
    }
}
