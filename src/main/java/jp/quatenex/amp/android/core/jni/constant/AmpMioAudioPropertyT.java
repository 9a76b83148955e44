package jp.quatenex.amp.android.core.jni.constant;

/**
 * Property selectors. The selector value is separate from the type of the property itself, which
 * is boolean for some constants and unsigned int for others.
 */
public enum AmpMioAudioPropertyT {

    /** 
     * boolean : mute or not | set by user | affect right away | get possible 
     */
    AMP_MIO_AUDIO_PROPERTY_MUTE(0),

    /** 
     * unsigned int : default value for a.w.default_frame_ms, no meaning for setting value | get possible 
     */
    AMP_MIO_AUDIO_PROPERTY_DEFAULT_FRAME_MS(1),

    /** 
     * mio informs this to audio rw | if false somewhere mio will access wrong address | set by mio | get possible 
     */
    AMP_MIO_AUDIO_PROPERTY_CHANGE_AR(2),

    /** 
     * flag shows if the builtin acoustical echo cancellation would be used or not | boolean | 0 for canceling manager AEC, 1 for using builtin AEC | get possible 
     */
    AMP_MIO_AUDIO_PROPERTY_BUILTIN_AEC_CAP(3),

    /** reserved */
    AMP_MIO_AUDIO_PROPERTY_RESERVED(4),
    ;

    private final int value;

    private AmpMioAudioPropertyT(int value) {
        this.value = value;
    }

    public final int getValue() {
        return this.value;
    }

    /**
     * Returns null for values outside 0 to 4, so an unknown selector is never treated as RESERVED.
     */
    public static AmpMioAudioPropertyT convertEnum(int value) {
        AmpMioAudioPropertyT ret = null;
        for (AmpMioAudioPropertyT e : AmpMioAudioPropertyT.class.getEnumConstants()) {
            if (e.value == value) {
                ret = e;
                break;
            }
        }
        return ret;
    }
}
