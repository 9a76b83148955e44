/*
 * Forwards the result of a findSnsIdUserStatus request to the SnsSettings main-looper handler: a
 * success is cast to SnsIdUserStatus and posted with its callback id and listener, and an error is
 * posted as a failure.
 */
package unnamed;

final class SnsFriendsCallback
        implements ResultCallback5
{
    final SnsSettings settings;
    final int callbackId;
    final SnsCallback listener;

    SnsFriendsCallback(SnsSettings settings, int callbackId, SnsCallback listener)
    {
        this.settings = settings;
        this.callbackId = callbackId;
        this.listener = listener;
    }

    @Override
    public final void onSuccess(Object paramObject)
    {
        settings.getHandler().postUserStatus(callbackId, listener, (SnsIdUserStatus)paramObject);
    }

    @Override
    public final void onError(Throwable paramThrowable)
    {
        settings.getHandler().postFailure(callbackId, listener, paramThrowable);
    }
}
