/*
 * Applies a sync result to the unauthorized apps row on the fragment's handler, unless the
 * activity is finishing.
 */
package unnamed;

import android.content.DialogInterface;

import jp.quatenex.line.barato.util.ErrorDialogs;

final class UnauthorizedAppsUpdateRunnable implements Runnable
{
    final UnauthorizedAppsCallback callback;
    final UnauthorizedApp result;

    UnauthorizedAppsUpdateRunnable(UnauthorizedAppsCallback unauthorizedAppsCallback, UnauthorizedApp unauthorizedapp)
    {
        callback = unauthorizedAppsCallback;
        result = unauthorizedapp;
    }

    @Override
    public final void run()
    {
        if (callback.fragment.activity.isFinishing())
        {
            return;
        }
        else
        {
            callback.fragment.updateUnauthorizedApps(result);
            // A null result is treated like a failure: updateUnauthorizedApps has already switched
            // to retry mode, and a dialog appears only for a user-started reload.
            if (callback.reloading && result == null)
            {
                ErrorDialogs.showErrorDialog(callback.fragment.context, (Throwable) null, (DialogInterface.OnClickListener) null);
                return;
            }
        }
    }
}
