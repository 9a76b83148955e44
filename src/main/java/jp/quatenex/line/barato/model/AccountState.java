package jp.quatenex.line.barato.model;

/**
 * Whether this device holds a registered account.
 */
public enum AccountState {
    NOT_REGISTERED,
    REGISTERED
}
