package unnamed;

/**
 * Hands the rooms of one owner, or the error of the call, to the caller's callback on the main thread.
 */
final class ChatListRoomCallback implements ResultCallback5 {
    final ServiceApiWrapper wrapper;
    final ApiCallback3 callback;

    ChatListRoomCallback(ServiceApiWrapper wrapper, ApiCallback3 callback) {
        this.wrapper = wrapper;
        this.callback = callback;
    }

    @Override
    public final void onSuccess(Object result) {
        wrapper.getHandler().postResult(callback, result);
    }

    @Override
    public final void onError(Throwable error) {
        wrapper.getHandler().postError(callback, (error instanceof Exception) ? (Exception) error : new RuntimeException(error));
    }
}
