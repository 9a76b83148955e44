package jp.quatenex.line.barato.activity.multidevice;

/**
 * What VerifyEmailAccountActivity signs in for: changing the account, changing the password, or
 * only confirming the user. Intents carry the ordinal.
 */
enum VerifyMode {
    CHANGE_ACCOUNT,
    CHANGE_PASSWORD,
    CONFIRM
}
