package jp.quatenex.line.barato.common.access.keep;

/**
 * An upload to Keep that stopped: why (reason, null when the server refused it) and the error
 * behind it (the server's KeepApiException, or the I/O error).
 */
public class KeepUploadException extends Exception {

    public final KeepUploadFailReason reason;

    public final Throwable error;

    public KeepUploadException(KeepUploadFailReason reason, String message, Throwable error) {
        super(message, error);
        this.reason = reason;
        this.error = error;
    }
}
