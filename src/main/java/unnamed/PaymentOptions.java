package unnamed;

import java.util.List;

/** What this user can pay with: the balance (with its amount) and the registered cards. */
public final class PaymentOptions {
    public boolean balanceEnabled;
    public TransferMemo balance;
    public List<PayCard> cards;
}
