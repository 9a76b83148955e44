/*
 * Finishes a request for the delegate's chat. On success, or on MESSAGE_NOT_FOUND for a message
 * still inside the time window, it calls the delegate's complete unless DestructionManager's
 * tryMarkPending returns true for the chat.
 */
package unnamed;

final class ReinviteCallback implements ResultCallback5
{
    final ReinviteHandler delegate;
    final MessageRecord request;

    ReinviteCallback(ReinviteHandler delegate, MessageRecord request)
    {
        this.delegate = delegate;
        this.request = request;
    }

    @Override
    public final void onSuccess(Object result)
    {
        if (!DestructionManager.getInstance().tryMarkPending(this.delegate.chatId, true)) {
            this.delegate.complete(true, this.delegate.chatId);
        }
    }

    @Override
    public final void onError(Throwable t)
    {
        if ((t instanceof ServiceException) &&
                (((ServiceException)t).code == ErrorCode.MESSAGE_NOT_FOUND)) {
            try {
                long serverTime = ConnectionManager.getConnection().getServerTime();
                // messages sent within the last 14 days are still handled
                if ((request.getSentAt().getTime() + 1209600000L) >= serverTime) {
                    if (!DestructionManager.getInstance().tryMarkPending(this.delegate.chatId, true)) {
                        this.delegate.complete(true, this.delegate.chatId);
                    }
                    return;
                }
            } catch (Exception e) {
                // A failure while reading the server time is reported instead of the original
                // error.
                this.delegate.onError(e);
                return;
            }
        }
        this.delegate.onError(t);
    }
}
