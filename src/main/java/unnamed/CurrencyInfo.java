package unnamed;

/** How the pay account's currency is written: its symbol, its code, and the symbol's side. */
public final class CurrencyInfo {
    public String symbol;
    public String code;
    public CurrencyFormat symbolPosition;
}
