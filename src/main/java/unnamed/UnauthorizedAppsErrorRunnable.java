/*
 * Handles a failed unauthorized apps sync on the fragment's handler: it puts the row into retry
 * mode and shows an error dialog only for a user-started reload.
 */
package unnamed;

import android.content.DialogInterface;

import jp.quatenex.line.barato.util.ErrorDialogs;

final class UnauthorizedAppsErrorRunnable implements Runnable
{
    final UnauthorizedAppsCallback callback;

    UnauthorizedAppsErrorRunnable(UnauthorizedAppsCallback unauthorizedAppsCallback)
    {
        callback = unauthorizedAppsCallback;
    }

    @Override
    public final void run()
    {
        if (callback.fragment.activity.isFinishing())
        {
            return;
        }

        // Passing null sends updateUnauthorizedApps down its retry path, which hides the checkbox
        // and restores the click listener.
        callback.fragment.updateUnauthorizedApps((UnauthorizedApp) null);

        // A quiet retry from onResume fails without a dialog.
        if (callback.reloading)
        {
            ErrorDialogs.showErrorDialog(callback.fragment.context, (Throwable) null, (DialogInterface.OnClickListener) null);
        }
    }
}
