package jp.quatenex.voip.android.dexinterface.ampkit.constant;

/**
 * The dex interface's copy of the engine's AmpSupportMediaType: audio only, or audio and video.
 */
public enum AmpKitDexSupportMediaType {
    AMP_SUPPORT_AUDIO(0),
    AMP_SUPPORT_VIDEO(1);

    private final int value;

    private AmpKitDexSupportMediaType(int value) {
        this.value = value;
    }

    public final int getValue() {
        return value;
    }

    /**
     * Returns null for a value no constant has.
     */
    public static AmpKitDexSupportMediaType convertEnum(int value) {
        for (AmpKitDexSupportMediaType e : values()) {
            if (e.value == value) {
                return e;
            }
        }
        return null;
    }
}
