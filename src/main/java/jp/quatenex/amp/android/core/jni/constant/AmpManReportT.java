package jp.quatenex.amp.android.core.jni.constant;

/**
 * manager reported events for application
 */
public enum AmpManReportT {

    /** error exception of manager or audio */
    AMP_MAN_RPT_EXCEPTION(0),

    /** network report */
    AMP_MAN_RPT_NETWORK(1),

    /** to notify hci button thread mic is now available */
    AMP_MAN_RPT_MIC_AVAILABLE(2),

    /** to notify hci button thread speaker is now available */
    AMP_MAN_RPT_SPK_AVAILABLE(3),

    /** reserved */
    AMP_MAN_RPT_RESERVED(4),

    ;

    private final int value;

    private AmpManReportT(int value) {
        this.value = value;
    }

    public final int getValue() {
        return this.value;
    }

    /**
     * Looks up by value and returns null for anything outside 0 to 4. An unrecognised report code
     * reaches the caller as null, not as RESERVED.
     */
    public static AmpManReportT convertEnum(int value) {
        AmpManReportT ret = null;
        for (AmpManReportT e : AmpManReportT.class.getEnumConstants()) {
            if (e.value == value) {
                ret = e;
                break;
            }
        }
        return ret;
    }
}
