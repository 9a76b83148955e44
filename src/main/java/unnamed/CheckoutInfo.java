package unnamed;

import java.util.Map;

/**
 * The merchant's side of a checkout: e its order references, j the terms by purpose (for example
 * "oneTimePayment"), o the terms lists by kind.
 */
public final class CheckoutInfo {

    /** a the merchant's order id, b the merchant id and c the merchant's product id. */
    public static final class Order {
        public String a;
        public String b;
        public String c;
    }

    public Order e;
    public Map<String, AgreementInfo> j;
    public Map<AgreementType, java.util.List<AgreementInfo>> o;
}
