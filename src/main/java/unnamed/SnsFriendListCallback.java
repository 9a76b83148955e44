package unnamed;

/**
 * Forwards the server's answer to unlinking the user's SNS account, or the error, for one
 * registered callback id to the settings handler, which delivers it on the main thread.
 */
final class SnsFriendListCallback implements ResultCallback5 {
    final SnsSettings settings;
    final int callbackId;
    final SnsCallback listener;

    SnsFriendListCallback(SnsSettings settings, int callbackId, SnsCallback listener) {
        this.settings = settings;
        this.callbackId = callbackId;
        this.listener = listener;
    }

    @Override
    public final void onSuccess(Object result) {
        settings.getHandler().postResult(callbackId, listener, result);
    }

    @Override
    public final void onError(Throwable error) {
        settings.getHandler().postFailure(callbackId, listener, error);
    }
}
