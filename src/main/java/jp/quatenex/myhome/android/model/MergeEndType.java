package jp.quatenex.myhome.android.model;

/**
 * Whether a merged panel's thread is still open for more posts; the server sends it as
 * "mergeEndType". Unknown codes map to UNDEFINED.
 */
public enum MergeEndType {

    UNDEFINED(-1),
    OPEN(0),
    CLOSED(1);

    private final int value;

    MergeEndType(int value) {
        this.value = value;
    }

    public final int getValue() {
        return value;
    }

    public static MergeEndType fromValue(int value) {
        for (MergeEndType type : values()) {
            if (type.value == value) {
                return type;
            }
        }
        return UNDEFINED;
    }
}
