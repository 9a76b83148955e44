package jp.quatenex.line.barato.activity.addfriend;

/**
 * The server refused a user-ID search because too many were made in a short time.
 */
final class ExcessiveAccessException extends Exception {
    private static final long serialVersionUID = 1L;
}
