package jp.quatenex.amp.android.core.jni.constant;

/**
 * types for enabling/disabling AEC for data source<br>
 * AUD (by audio callback) or PLY (by audio player)
 */
public enum AmpManAecSwitchT {
    /** AEC WILL NOT WORK */
    AMP_MAN_AEC_SW_OFF(0),
    /** AEC WILL WORK FOR CALL ONLY */
    AMP_MAN_AEC_SW_MIO(1),
    /** AEC WILL WORK FOR ALL MODE */
    AMP_MAN_AEC_SW_KIT(2),
    ;

    private final int value;

    private AmpManAecSwitchT(int value) {
        this.value = value;
    }

    public final int getValue() {
        return this.value;
    }

    /**
     * Scans the three switch values 0, 1 and 2. Any other integer yields null rather than a
     * default such as OFF.
     */
    public static AmpManAecSwitchT convertEnum(int value) {
        AmpManAecSwitchT ret = null;
        for (AmpManAecSwitchT e : AmpManAecSwitchT.class.getEnumConstants()) {
            if (e.value == value) {
                ret = e;
                break;
            }
        }
        return ret;
    }
}
