package jp.quatenex.line.barato.paidcall.model;

/**
 * A way to pay for a paid call offered to the user, by its payment method.
 */
public final class PaymentItem {
    public PaymentMethod paymentMethod;
}
