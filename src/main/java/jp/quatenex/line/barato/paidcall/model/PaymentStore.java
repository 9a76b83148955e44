/*
 * Enumerates the two payment stores with codes 1 and 2, read through getCode; no constant has code
 * 0.
 */
package jp.quatenex.line.barato.paidcall.model;

public enum PaymentStore {
    PAYMENT_APPLE("PAYMENT_APPLE", 1),
    PAYMENT_GOOGLE("PAYMENT_GOOGLE", 2),
    ;

    private String name;
    private int code;
    
    private PaymentStore(String name, int code) {
        this.name = name;
        this.code = code;
    }
    
    public final int getCode() {
        return code;
    }
}
