package jp.quatenex.voip.android.dexinterface.ampkit.constant;

/**
 * The dex interface's copy of the engine's AmpCallDtmfT: the same names and values, so that the two convert by value.
 */
public enum AmpKitDexCallDtmfT {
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

    private AmpKitDexCallDtmfT(int value) {
        this.value = value;
    }

    public final int getValue() {
        return value;
    }

    /**
     * Returns null for a value no constant has.
     */
    public static AmpKitDexCallDtmfT convertEnum(int value) {
        for (AmpKitDexCallDtmfT e : values()) {
            if (e.value == value) {
                return e;
            }
        }
        return null;
    }
}
