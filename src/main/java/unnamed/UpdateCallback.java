/*
 * Completes an UpdateRequest. Success and an INVALID_MID error both apply the update for the
 * request's updateMid and run its callback. Any other error is passed to the request's onError.
 */
package unnamed;

final class UpdateCallback implements ResultCallback5 {

    final UpdateRequest request;

    /**
     * Constructor.
     */
    UpdateCallback(final UpdateRequest request) {
        this.request = request;
    }

    @Override
    public final void onSuccess(final Object result) {
        request.applyUpdate(request.updateMid);
        request.executeCallback();
    }

    @Override
    public final void onError(final Throwable e) {
        if (e instanceof ServiceException) {
            final ServiceException ex = (ServiceException) e;
            if (ex.code == ErrorCode.INVALID_MID) {
                request.applyUpdate(request.updateMid);
                request.executeCallback();
                return;
            }
        }
        request.onError(e);
    }
}
