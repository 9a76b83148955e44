/*
 * Runs on the fragment's handler after the server accepts an unauthorized app change, hiding
 * progress and applying the new state.
 */
package unnamed;

final class SettingUpdateSuccessRunnable implements Runnable
{
    final SettingUpdateCallback callback;

    SettingUpdateSuccessRunnable(SettingUpdateCallback settingUpdateCallback)
    {
        callback = settingUpdateCallback;
    }

    @Override
    public final void run()
    {
        callback.listener.fragment.activity.helper.hideProgress();

        // Sets the row to the requested state, undoing the temporary revert made before the
        // request.
        callback.listener.fragment.unauthorizedAppsButton.setChecked(callback.enabled);
    }
}
