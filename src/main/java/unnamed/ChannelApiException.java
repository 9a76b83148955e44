package unnamed;

/**
 * An error that the channel API answered, with its code and message.
 */
public class ChannelApiException extends Exception {
    private static final long serialVersionUID = 1L;

    public final ChannelErrorCode errorCode;

    public final String errorMessage;

    public ChannelApiException(ChannelErrorCode errorCode, String errorMessage) {
        super(errorMessage);
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
    }
}
