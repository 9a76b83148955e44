package jp.quatenex.amp.android.core.jni.constant;

/**
 * Which tone a tone-player event is about, one for each tone of AmpKitToneConfig.
 */
public enum AmpToneDescriptT {
    AMP_TONE_DESC_TRYING(0),
    AMP_TONE_DESC_UNAVAILABLE(1),
    AMP_TONE_DESC_RINGBACK(2),
    AMP_TONE_DESC_RING(3),
    AMP_TONE_DESC_END(4);

    private final int value;

    private AmpToneDescriptT(int value) {
        this.value = value;
    }

    public final int getValue() {
        return value;
    }

    /**
     * Returns null for a value no constant has.
     */
    public static AmpToneDescriptT convertEnum(int value) {
        for (AmpToneDescriptT e : values()) {
            if (e.value == value) {
                return e;
            }
        }
        return null;
    }
}
