package unnamed;

import java.util.List;
import java.util.Map;

/** A payment a merchant asks for, as the pay server describes it. */
public final class PaymentData {

    /** The merchant's banner: d is the address of its image. */
    public static final class Banner {
        public String d;
    }

    /** The payment id. */
    public String a;
    /** Where to return to the merchant when the user leaves. */
    public String d;
    /** The price when the card's brand has none of its own. */
    public TransferMemo g;
    /** The merchant's name. */
    public String i;
    /** The parameter the merchant wants back on return. */
    public String k;
    public PaymentType l;
    /** The pay button's text; empty for the default one. */
    public String m;
    public PayFlow n;
    /** Where to return to the merchant once paid, when the confirm screen is skipped. */
    public String o;
    /** The card brands the merchant takes. */
    public List<String> s;
    /** The base price. */
    public TransferMemo t;
    /** Prices by card brand. */
    public Map<ProductKey, TransferMemo> u;
    public Banner v;
}
