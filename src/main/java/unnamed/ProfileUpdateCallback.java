package unnamed;

import android.os.Handler;

import jp.quatenex.line.barato.util.ErrorDialogs;

/**
 * Hears the outcome of saving the user's name or status message: the screen closes once the
 * server took it; a refused value shows the server's reason, any other failure the error dialog.
 */
final class ProfileUpdateCallback extends WeakHandlerCallback
{
    final ProfileFieldFragment fragment;
    final ProfileAttribute attribute;

    ProfileUpdateCallback(ProfileFieldFragment fragment, Handler handler, ProfileAttribute attribute)
    {
        super(handler);
        this.fragment = fragment;
        this.attribute = attribute;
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
