package unnamed;

/**
 * Why the notification center reloads: the retry button after an error, or a pull on the list.
 */
public enum NotiCenterRequestType {
    ERROR_RETRY,
    PULL_DOWN
}
