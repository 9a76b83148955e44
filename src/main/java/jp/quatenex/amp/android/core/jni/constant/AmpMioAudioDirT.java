package jp.quatenex.amp.android.core.jni.constant;

/**
 * Direction of an audio media stream (MIO) the engine creates: read (played) or write (recorded).
 */
public enum AmpMioAudioDirT {
    AMP_MIO_AUDIO_DIR_READ(0),
    AMP_MIO_AUDIO_DIR_WRITE(1);

    private final int value;

    private AmpMioAudioDirT(int value) {
        this.value = value;
    }

    public final int getValue() {
        return value;
    }

    /**
     * Returns null for a value no constant has.
     */
    public static AmpMioAudioDirT convertEnum(int value) {
        for (AmpMioAudioDirT e : values()) {
            if (e.value == value) {
                return e;
            }
        }
        return null;
    }
}
