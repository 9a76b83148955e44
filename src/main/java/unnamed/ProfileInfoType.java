package unnamed;

/**
 * Parts of the pay profile the server can send: each has a key to ask for it alone and a flag to
 * ask for several in one request.
 */
public enum ProfileInfoType {
    USER_INFO_EX,
    COUNTRY_SETTING_V4,
    TRANSACTION_SETUP,
    TRANSACTION_HISTORY,
    HAS_DEPOSIT_ACCOUNT;

    public String getKey() {
        return name();
    }

    public int getFlag() {
        return 1 << ordinal();
    }
}
