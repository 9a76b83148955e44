package jp.quatenex.line.barato.activity.friendlist;

/**
 * The friend list fragment's listener for group invitations; it keeps the fragment for the
 * invitations it is told of.
 */
abstract class InviteListener {
}
