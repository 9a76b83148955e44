package jp.quatenex.amp.android.core.jni.constant;

/**
 * The media a call offers or accepts: audio only, or audio and video.
 */
public enum AmpSupportMediaType {
    AMP_SUPPORT_AUDIO(0),
    AMP_SUPPORT_VIDEO(1);

    private final int value;

    private AmpSupportMediaType(int value) {
        this.value = value;
    }

    public final int getValue() {
        return value;
    }

    /**
     * Returns null for a value no constant has.
     */
    public static AmpSupportMediaType convertEnum(int value) {
        for (AmpSupportMediaType e : values()) {
            if (e.value == value) {
                return e;
            }
        }
        return null;
    }
}
