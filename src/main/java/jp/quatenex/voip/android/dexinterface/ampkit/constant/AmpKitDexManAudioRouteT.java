package jp.quatenex.voip.android.dexinterface.ampkit.constant;

/**
 * Where call audio goes, as the dex interface reports it. The values are those of the engine's AmpAudioRoute.
 */
public enum AmpKitDexManAudioRouteT {
    AMP_MAN_AR_UNDEFINED(0),
    AMP_MAN_AR_SPEAKER(1),
    AMP_MAN_AR_HANDSET(2),
    AMP_MAN_AR_BLUETOOTH(3),
    AMP_MAN_AR_PLUGGED(4);

    private final int value;

    private AmpKitDexManAudioRouteT(int value) {
        this.value = value;
    }

    public final int getValue() {
        return value;
    }

    /**
     * Returns null for a value no constant has.
     */
    public static AmpKitDexManAudioRouteT convertEnum(int value) {
        for (AmpKitDexManAudioRouteT e : values()) {
            if (e.value == value) {
                return e;
            }
        }
        return null;
    }
}
