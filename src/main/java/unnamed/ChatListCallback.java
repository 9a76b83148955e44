package unnamed;

/**
 * Carries the answer of an asynchronous chat API call back to the main thread: the result or the
 * error reaches the caller's ResultCallback through the wrapper's main-thread handler.
 */
final class ChatListCallback implements ResultCallback5 {
    final ChatApiWrapper wrapper;
    final ResultCallback callback;

    ChatListCallback(ChatApiWrapper wrapper, ResultCallback callback) {
        this.wrapper = wrapper;
        this.callback = callback;
    }

    /** The call's result. */
    public final void onSuccess(final Object result) {
        if (callback == null) {
            return;
        }
        wrapper.getHandler().post(new Runnable() {
            @Override
            public void run() {
                callback.onResult(result);
            }
        });
    }

    public final void onError(final Throwable error) {
        if (callback == null) {
            return;
        }
        wrapper.getHandler().post(new Runnable() {
            @Override
            public void run() {
                callback.onError(error);
            }
        });
    }
}
