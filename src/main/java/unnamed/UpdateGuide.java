package unnamed;

/**
 * Whether the pay server asks the user to update the app before pay opens.
 */
public enum UpdateGuide {
    NONE
}
