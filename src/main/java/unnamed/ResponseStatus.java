package unnamed;

/**
 * How the server answered a request: with content, with no content, or by ending a long poll
 * that had nothing to deliver. Other answers carry only their HTTP status code.
 */
public enum ResponseStatus {
    OK,
    NO_CONTENT,
    LONGPOLLING_TIMEOUT
}
