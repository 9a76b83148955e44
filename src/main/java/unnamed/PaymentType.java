package unnamed;

/** REGISTER signs the user up for pay with the first payment; PAYMENT only pays. */
public enum PaymentType {
    PAYMENT,
    REGISTER
}
