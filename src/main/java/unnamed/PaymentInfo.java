package unnamed;

/**
 * What the pay server tells about a payment before it is confirmed: the product, the merchant,
 * the amount, how it is paid, the fee and the labels of the two buttons.
 */
public final class PaymentInfo {

    /** A money value: a is the plain number ("0" for none), b the text shown. */
    public static final class Amount {
        public String a;
        public String b;
    }

    /** The button labels: a for the secondary button, b for the primary one. */
    public static final class Buttons {
        public String a;
        public String b;
    }

    /** The amount as shown. */
    public String a;
    /** The merchant's name. */
    public String b;
    public Amount d;
    public PaymentMethod e;
    /** The card's label, its fallback and the key of its image. */
    public String f;
    public String g;
    public String h;
    /** The product's name and its detail line. */
    public String j;
    public String k;
    public Buttons p;
}
