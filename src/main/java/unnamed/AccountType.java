package unnamed;

/**
 * The kind of an official account as the server reports it; AccountKind maps it to the kinds the
 * app shows.
 */
public enum AccountType {
    OFFICIAL, RESERVED, LINE_AT, LINE_AT_0
}
