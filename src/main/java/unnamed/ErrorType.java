package unnamed;

/**
 * What kind of failure a request or a server operation ended in, for choosing the message and
 * view.
 */
public enum ErrorType {
    /** No network is connected. */
    NETWORK_DISCONNECT,
    /** A network is connected but the request failed on the way. */
    NETWORK_UNSTABLE,
    /** The server answered with an error code (an ApiException). */
    ERROR_CODE,
    /** The server is under maintenance (a TimeRange). */
    MAINTENANCE,
    UNKNOWN,
    /** Handling a server operation failed for another reason. */
    ETC_ERROR
}
