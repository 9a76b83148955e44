package jp.quatenex.amp.android.core.jni.constant;

/**
 * Direction of a video media stream (MIO) the engine creates: the one it reads (the peer's video)
 * or the one it writes (the camera's).
 */
public enum AmpMioVideoDirT {
    AMP_MIO_VIDEO_DIR_READ(0),
    AMP_MIO_VIDEO_DIR_WRITE(1);

    private final int value;

    private AmpMioVideoDirT(int value) {
        this.value = value;
    }

    public final int getValue() {
        return value;
    }

    /**
     * Returns null for a value no constant has.
     */
    public static AmpMioVideoDirT convertEnum(int value) {
        for (AmpMioVideoDirT e : values()) {
            if (e.value == value) {
                return e;
            }
        }
        return null;
    }
}
