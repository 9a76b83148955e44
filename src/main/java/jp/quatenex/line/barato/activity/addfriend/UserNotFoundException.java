package jp.quatenex.line.barato.activity.addfriend;

/**
 * No user has the searched user ID.
 */
final class UserNotFoundException extends Exception {
    private static final long serialVersionUID = 1L;
}
