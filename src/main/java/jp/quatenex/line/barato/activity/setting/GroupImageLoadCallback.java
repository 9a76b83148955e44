package jp.quatenex.line.barato.activity.setting;

import unnamed.ProfileImageList;
import unnamed.ProfileImageListener;

/**
 * Hears the list of default group images: it fills the grid, or the failure shows its error
 * dialog. Either way the loading dialog closes.
 */
final class GroupImageLoadCallback implements ProfileImageListener
{
    final SettingsGroupProfileImageActivity activity;

    GroupImageLoadCallback(SettingsGroupProfileImageActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onListLoaded(ProfileImageList list)
    {
        if (activity.isFinishing())
            return;
        dismissLoading();
        if (list != null)
            activity.showImageList(list);
    }

    @Override
    public final void onListFailed(Exception error)
    {
        if (activity.isFinishing())
            return;
        dismissLoading();
        activity.handleError(error);
    }

    private void dismissLoading()
    {
        try
        {
            activity.dismissDialog(100);
        }
        catch (IllegalArgumentException notShown)
        {
        }
    }
}
