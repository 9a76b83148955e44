package jp.quatenex.line.barato.activity.multidevice;

/**
 * What the account-registration flow is started for; passed as the ordinal in
 * "RegisterAccountActivity.mode", where an unknown value means CHANGE_ACCOUNT.
 */
public enum ChatHistoryPanel {
    /** Register an e-mail account, or replace the one the user has. */
    CHANGE_ACCOUNT,
    /** Change the registered e-mail address. */
    CHANGE_REGISTERED_ACCOUNT,
    /** Change the password of the registered account. */
    CHANGE_REGISTERED_PASSWORD
}
