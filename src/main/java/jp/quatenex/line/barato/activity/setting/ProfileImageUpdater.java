package jp.quatenex.line.barato.activity.setting;

import android.net.Uri;

/** Shows a new group picture that is kept on the device until the screen closes. */
final class ProfileImageUpdater implements Runnable
{
    final SettingsGroupHomeActivity activity;
    final Uri uri;

    ProfileImageUpdater(SettingsGroupHomeActivity activity, Uri uri)
    {
        this.activity = activity;
        this.uri = uri;
    }

    @Override
    public final void run()
    {
        if (activity.isFinishing())
            return;
        if (!uri.equals(activity.tempImageUri))
            activity.deleteTempImage();
        activity.tempImageUri = uri;
        SettingsGroupHomeActivity.markProfileUpdated(activity);
        activity.refreshView();
    }
}
