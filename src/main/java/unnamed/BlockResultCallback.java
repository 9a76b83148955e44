package unnamed;

/**
 * The server took the block or unblock: the contact is read again and stored with its new state,
 * so that the server's echo of the change is not applied twice, and the request completes. A
 * failure fails the request.
 */
final class BlockResultCallback implements ResultCallback5 {

    final BlockContactRequest request;

    BlockResultCallback(BlockContactRequest request) {
        this.request = request;
    }

    @Override
    public final void onSuccess(Object result) {
        try {
            request.handleContact(AccountManager.getInstance().getContact(request.blockedMid));
        } catch (Exception e) {
            request.onError(e);
            return;
        }
        request.executeCallback();
    }

    @Override
    public final void onError(Throwable error) {
        request.onError(error);
    }
}
