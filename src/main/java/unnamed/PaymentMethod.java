package unnamed;

/** How a pay payment is paid: from the pay balance or by credit card. */
public enum PaymentMethod {
    LP,
    PAYMETHOD_CREDIT_CARD
}
