package unnamed;

/**
 * Why the pay client's own device check refused to go on.
 */
public enum PayErrorCode {
    INIT_FAILED,
    ROOTED_DEVICE
}
