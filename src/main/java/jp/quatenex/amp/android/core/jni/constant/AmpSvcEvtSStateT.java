package jp.quatenex.amp.android.core.jni.constant;

/**
 * The states a service (on-air) session reports. The values are those of the dex interface's AmpKitDexSvcEvtSStateT.
 */
public enum AmpSvcEvtSStateT {
    AMP_SVC_ESST_READY(0),
    AMP_SVC_ESST_CONNECTED(1),
    AMP_SVC_ESST_SERVICE_AVAILABLE(2),
    AMP_SVC_ESST_DISCONNECTED(3),
    AMP_SVC_ESST_RELEASED(4);

    private final int value;

    private AmpSvcEvtSStateT(int value) {
        this.value = value;
    }

    public final int getValue() {
        return value;
    }

    /**
     * Returns null for a value no constant has.
     */
    public static AmpSvcEvtSStateT convertEnum(int value) {
        for (AmpSvcEvtSStateT e : values()) {
            if (e.value == value) {
                return e;
            }
        }
        return null;
    }
}
