package jp.quatenex.amp.android.core.jni.constant;

/**
 * The engine's boolean, as its ints carry it.
 */
public enum AmpBoolT {
    AMP_FALSE(0),
    AMP_TRUE(1);

    private final int value;

    private AmpBoolT(int value) {
        this.value = value;
    }

    public final int getValue() {
        return value;
    }

    /**
     * Returns null for a value no constant has.
     */
    public static AmpBoolT convertEnum(int value) {
        for (AmpBoolT e : values()) {
            if (e.value == value) {
                return e;
            }
        }
        return null;
    }
}
