package unnamed;

import java.util.Objects;

/**
 * An amount of money as the pay server sends it: the plain number (for example "1000"), the text
 * to show (for example "¥1,000") and the currency code.
 */
public final class TransferMemo {
    public String amount;
    public String formattedAmount;
    public String currency;

    /** Two amounts are equal when number and currency match; the shown text does not count. */
    @Override
    public boolean equals(Object other) {
        if (!(other instanceof TransferMemo))
            return false;
        TransferMemo memo = (TransferMemo) other;
        return Objects.equals(amount, memo.amount) && Objects.equals(currency, memo.currency);
    }

    @Override
    public int hashCode() {
        return Objects.hash(amount, currency);
    }
}
