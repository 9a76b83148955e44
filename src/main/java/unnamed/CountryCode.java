package unnamed;

/**
 * The country of a pay account.
 */
public enum CountryCode {
    JP,
    TH,
    TW
}
