package jp.quatenex.amp.android.core.jni.constant;

/**
 * The kind of a service session.
 */
public enum AmpSvcKindT {
    AMP_SVC_KIND_ONAIR(0);

    private final int value;

    private AmpSvcKindT(int value) {
        this.value = value;
    }

    public final int getValue() {
        return value;
    }

    /**
     * Returns null for a value no constant has.
     */
    public static AmpSvcKindT convertEnum(int value) {
        for (AmpSvcKindT e : values()) {
            if (e.value == value) {
                return e;
            }
        }
        return null;
    }
}
