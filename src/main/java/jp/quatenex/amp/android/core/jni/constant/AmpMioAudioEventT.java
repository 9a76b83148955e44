/*
 * Gives the audio stream start and stop events integer codes 0 and 1, convertible in both
 * directions via getValue and convertEnum.
 */
package jp.quatenex.amp.android.core.jni.constant;

public enum AmpMioAudioEventT {
    /** amp_mio_audio_start_t */
    AMP_MIO_AUDIO_EVENT_STREAM_START(0),

    /** amp_mio_audio_stop_t */
    AMP_MIO_AUDIO_EVENT_STREAM_STOP(1),
    ;

    private final int value;

    private AmpMioAudioEventT(int value) {
        this.value = value;
    }

    public final int getValue() {
        return this.value;
    }

    /**
     * Returns the constant whose code matches, or null for any other integer.
     */
    public static AmpMioAudioEventT convertEnum(int value) {
        AmpMioAudioEventT ret = null;
        for (AmpMioAudioEventT e : AmpMioAudioEventT.class.getEnumConstants()) {
            if (e.value == value) {
                ret = e;
                break;
            }
        }
        return ret;
    }
}
