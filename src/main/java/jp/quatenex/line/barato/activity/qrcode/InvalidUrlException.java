/*
 * Thrown by QRCodeDispatcher.dispatch, with the URL in its message, when nothing handles a non-web
 * URL.
 */
package jp.quatenex.line.barato.activity.qrcode;

/**
 * QRコードの中身がdispatch先サービスで処理できないURLのフォーマットの場合に投げる例外
 */
public final class InvalidUrlException extends Exception
{
    private static final long serialVersionUID = 1L;

    public InvalidUrlException()
    {
    }

    public InvalidUrlException(final String message)
    {
        super(message);
    }
}
