package jp.quatenex.amp.android.core.jni.constant;

/**
 * The kind of a call: a generic one, or a fake one that only sets up the path.
 */
public enum AmpCallKindT {
    AMP_CALL_KIND_GENERIC(0),
    AMP_CALL_KIND_FAKE(1);

    private final int value;

    private AmpCallKindT(int value) {
        this.value = value;
    }

    public final int getValue() {
        return value;
    }

    /**
     * Returns null for a value no constant has.
     */
    public static AmpCallKindT convertEnum(int value) {
        for (AmpCallKindT e : values()) {
            if (e.value == value) {
                return e;
            }
        }
        return null;
    }
}
