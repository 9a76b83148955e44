package jp.quatenex.line.barato.model;

/**
 * The carrier account a user signed up through; OTHER when none, UNKNOWN before it is known.
 */
public enum AccountType {
    UNKNOWN,
    OTHER,
    AU,
    AU_SMARTPASS
}
