/*
 * Holds an order id, a token and an amount, which defaults to 1000.
 */
package jp.quatenex.line.barato.paidcall.model;

public final class PaymentRequest {
    public int amount;
    public String orderId;
    public String token;

    public PaymentRequest() {
        amount = 1000;
    }
}
