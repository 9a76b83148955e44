/*
 * Enumerates the PG types with the integer codes 0, 1 and 2; getCode exposes the code, and there
 * is no reverse lookup.
 */
package jp.quatenex.line.barato.paidcall.model;

public enum PaymentPgType {
    PAYMENT_PG_NONE("PAYMENT_PG_NONE", 0),
    PAYMENT_PG_AU("PAYMENT_PG_AU", 1),
    PAYMENT_PG_AL("PAYMENT_PG_AL", 2)
    ;

    private String name;
    private int code;
    
    private PaymentPgType(String name, int code) {
        this.name = name;
        this.code = code;
    }
    
    public final int getCode() {
        return code;
    }
}
