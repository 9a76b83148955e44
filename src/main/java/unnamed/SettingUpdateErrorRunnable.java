/*
 * Runs on the fragment's handler after a failed unauthorized app update, hiding progress and
 * showing an error dialog for the error.
 */
package unnamed;

import jp.quatenex.line.barato.util.ErrorDialogs;

final class SettingUpdateErrorRunnable implements Runnable
{
    final SettingUpdateCallback callback;
    final Throwable error;

    SettingUpdateErrorRunnable(SettingUpdateCallback settingUpdateCallback, Throwable throwable)
    {
        callback = settingUpdateCallback;
        error = throwable;
    }

    @Override
    public final void run()
    {
        // The switch is not touched here, so it keeps the earlier state that
        // UnauthorizedCheckedListener set back before sending.
        callback.listener.fragment.activity.helper.hideProgress();
        ErrorDialogs.showErrorDialog(callback.listener.fragment.context, error, null);
    }
}
