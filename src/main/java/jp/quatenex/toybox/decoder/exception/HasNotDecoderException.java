package jp.quatenex.toybox.decoder.exception;

/**
 * Thrown when no decoder is registered for the data to decode.
 */
public class HasNotDecoderException extends Exception {
    private static final long serialVersionUID = 1L;

    public HasNotDecoderException() {
        super();
    }

    public HasNotDecoderException(String message) {
        super(message);
    }
}
