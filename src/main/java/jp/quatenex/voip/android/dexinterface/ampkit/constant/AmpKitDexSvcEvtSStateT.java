package jp.quatenex.voip.android.dexinterface.ampkit.constant;

/**
 * The states a service (on-air) session reports, as the dex interface hands them to the app. The
 * values are the engine's AmpSvcEvtSStateT values, which convertEnum maps back.
 */
public enum AmpKitDexSvcEvtSStateT {
    AMP_SVC_ESST_READY(0),
    AMP_SVC_ESST_CONNECTED(1),
    AMP_SVC_ESST_SERVICE_AVAILABLE(2),
    AMP_SVC_ESST_DISCONNECTED(3),
    AMP_SVC_ESST_RELEASED(4);

    private final int value;

    private AmpKitDexSvcEvtSStateT(int value) {
        this.value = value;
    }

    public final int getValue() {
        return this.value;
    }

    /**
     * Returns null for a value no state has.
     */
    public static AmpKitDexSvcEvtSStateT convertEnum(int value) {
        for (AmpKitDexSvcEvtSStateT e : values()) {
            if (e.value == value) {
                return e;
            }
        }
        return null;
    }
}
