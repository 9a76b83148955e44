/*
 * Completes a read-marking call for a ReadMessageRequest. The request's message is marked read on
 * success, or on MESSAGE_NOT_FOUND for a message still within the age limit, unless the read-state
 * store already reports it handled. Other errors, older messages, and failures while checking the
 * time go to the request's onError.
 */
package unnamed;

final class ReadMessageCallback implements ResultCallback5 {

    final ReadMessageRequest request;

    final MessageRecord message;

    /**
     * Constructor.
     */
    ReadMessageCallback(final ReadMessageRequest request,
            final MessageRecord messageId) {
        this.request = request;
        this.message = messageId;
    }

    @Override
    public final void onSuccess(final Object result) {
        final ReadStateStore stateStore = ReadStateStore.getInstance();
        // markRead is skipped when the store reports the request's message id as handled.
        if (!stateStore.isHandled(request.messageId, true)) {
            request.markRead(true, request.messageId);
        }
    }

    @Override
    public final void onError(final Throwable e) {
        if (e instanceof ServiceException) {
            final ServiceException ex = (ServiceException) e;
            if (ex.code == ErrorCode.MESSAGE_NOT_FOUND) {
                try {
                    final long now = AccountManager.getInstance().getServerTime();
                    // messages younger than 14 days are still marked as read
                    final long limit = message.getSentAt().getTime()
                            + 1209600000L;
                    // The limit is 14 × 86,400,000 ms past the sent time, compared with server
                    // time; a message sent 13 days ago is still marked, while one sent 15 days ago
                    // falls through to onError.
                    if (limit >= now) {
                        final ReadStateStore stateStore = ReadStateStore.getInstance();
                        if (!stateStore.isHandled(request.messageId, true)) {
                            request.markRead(true, request.messageId);
                        }
                        return;
                    }
                }
                catch (final Exception ex2) {
                    // Any exception from getting server time or reading the sent date is reported
                    // in place of the original error.
                    request.onError(ex2);
                    return;
                }
            }
        }

        request.onError(e);
    }
}
