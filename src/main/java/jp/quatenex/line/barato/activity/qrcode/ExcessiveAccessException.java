/*
 * Signals the server's EXCESSIVE_ACCESS error from FindFriendTask; it carries no message.
 */
package jp.quatenex.line.barato.activity.qrcode;

final class ExcessiveAccessException extends Exception
{
    private static final long serialVersionUID = 1L;
}
