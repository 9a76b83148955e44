/*
 * Enumerates call directions, each with an integer code that fromCode maps back to its constant.
 */
package jp.quatenex.line.barato.paidcall.model;

public enum CallDirection {
    OUT("OUT", 0),
    IN("IN", 1),
    AT("AT", 2),
    RECORD("RECORD", 3)
    ;

    private String name;
    private int code;

    private CallDirection(String name, int code) {
        this.name = name;
        this.code = code;
    }

    public final int getCode() {
        return code;
    }

    /**
     * Scans the constants in declaration order and returns null for a code none of them has, such
     * as 4.
     */
    public static CallDirection fromCode(int code) {
        for (CallDirection d : CallDirection.values()) {
            if (d.code == code) {
                return d;
            }
        }
        return null;
    }
}
