/*
 * Stands for NOT_FOUND or INVALID_MID in FindFriendTask and leads to the error page.
 */
package jp.quatenex.line.barato.activity.qrcode;

final class UserNotFoundException extends Exception
{
    private static final long serialVersionUID = 1L;
}
