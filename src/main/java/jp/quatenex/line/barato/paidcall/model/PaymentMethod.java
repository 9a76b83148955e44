/*
 * Enumerates how a call is paid, each with an integer code; fromCode returns the matching
 * constant, or null for a code that no constant has, such as 3.
 */
package jp.quatenex.line.barato.paidcall.model;

public enum PaymentMethod {
    COIN("COIN", 0),
    CREDIT("CREDIT", 1),
    MONTHLY("MONTHLY", 2)
    ;

    private String name;
    private int code;

    private PaymentMethod(String name, int code) {
        this.name = name;
        this.code = code;
    }

    public static PaymentMethod fromCode(int code) {
        for (PaymentMethod t : PaymentMethod.values()) {
            if (t.code == code) {
                return t;
            }
        }
        return null;
    }

}
