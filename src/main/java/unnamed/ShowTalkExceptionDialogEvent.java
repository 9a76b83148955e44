package unnamed;

/**
 * Asks the sticker list screen on the event bus to show the error of a failed request.
 */
public final class ShowTalkExceptionDialogEvent {
    private final Throwable exception;

    public ShowTalkExceptionDialogEvent(Throwable exception) {
        this.exception = exception;
    }

    public final Throwable getException() {
        return exception;
    }
}
