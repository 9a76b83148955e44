package unnamed;

/**
 * On which side of an amount a currency's symbol is written.
 */
public enum CurrencyFormat {
    PREFIX,
    SUFFIX
}
