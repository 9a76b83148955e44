package jp.quatenex.line.barato.activity.multidevice;

/**
 * What RegisterEmailAccountActivity changes: the account's email and password, or only the
 * password. Intents carry the ordinal.
 */
enum RegisterMode {
    CHANGE_ACCOUNT,
    CHANGE_PASSWORD
}
