package jp.quatenex.line.barato.paidcall.model;

/**
 * The kind of a paid call: an outgoing call, a recorded test call or a call to an official (AT)
 * account. The values are those of the server's CallType2.
 */
public enum CallType {
    OUT(1),
    RECORD(2),
    AT(3);

    private final int type;

    private CallType(int type) {
        this.type = type;
    }

    public final int getType() {
        return type;
    }

    /**
     * Returns null for a value no kind has.
     */
    public static CallType from(int type) {
        for (CallType e : values()) {
            if (e.type == type) {
                return e;
            }
        }
        return null;
    }
}
