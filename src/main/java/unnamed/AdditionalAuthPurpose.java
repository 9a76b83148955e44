package unnamed;

/**
 * Why the additional authentication is asked for: to carry the balance over.
 */
public enum AdditionalAuthPurpose {
    CARRY_FORWARD
}
