package jp.quatenex.amp.android.core.jni.constant;

/**
 * DTMF keys a call session sends: the digits 0-9 have their own value, then star and sharp.
 */
public enum AmpCallDtmfT {
    AMP_CALL_DTMF_0(0),
    AMP_CALL_DTMF_1(1),
    AMP_CALL_DTMF_2(2),
    AMP_CALL_DTMF_3(3),
    AMP_CALL_DTMF_4(4),
    AMP_CALL_DTMF_5(5),
    AMP_CALL_DTMF_6(6),
    AMP_CALL_DTMF_7(7),
    AMP_CALL_DTMF_8(8),
    AMP_CALL_DTMF_9(9),
    AMP_CALL_DTMF_STAR(10),
    AMP_CALL_DTMF_SHARP(11);

    private final int value;

    private AmpCallDtmfT(int value) {
        this.value = value;
    }

    public final int getValue() {
        return value;
    }

    /**
     * Returns null for a value no constant has.
     */
    public static AmpCallDtmfT convertEnum(int value) {
        for (AmpCallDtmfT e : values()) {
            if (e.value == value) {
                return e;
            }
        }
        return null;
    }
}
