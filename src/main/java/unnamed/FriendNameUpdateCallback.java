package unnamed;

import android.os.Handler;

import jp.quatenex.line.barato.util.ErrorDialogs;

/**
 * Hears the outcome of saving a friend's shown name: the screen closes once it is saved; a
 * refused name shows the server's reason, any other failure the error dialog.
 */
final class FriendNameUpdateCallback extends WeakHandlerCallback
{
    final ProfileFieldFragment fragment;

    FriendNameUpdateCallback(ProfileFieldFragment fragment, Handler handler)
    {
        super(handler);
        this.fragment = fragment;
    }

    @Override
    public final void onSuccess(ReceiveOperation result)
    {
        if (fragment.activity.isFinishing())
            return;
        fragment.activity.helper.hideProgress();
        fragment.activity.finish();
    }

    @Override
    public final void onError(Throwable error)
    {
        if (fragment.activity.isFinishing())
            return;
        fragment.activity.helper.hideProgress();
        if (ProfileFieldFragment.isIllegalArgumentError(error))
            fragment.activity.helper.showMessage(((ServiceException) error).reason);
        else
            ErrorDialogs.showErrorDialog(fragment.activity, error, null);
    }
}
