package unnamed;

/**
 * A kind of contact whose list can change as a whole, such as the official accounts.
 */
public enum ContactCategory {
    OFFICIAL_ACCOUNT
}
