/*
 * Receives the server result for an unauthorized app change and posts a success or error runnable
 * to the fragment's handler, so the UI work runs on that handler's thread.
 */
package unnamed;

final class SettingUpdateCallback implements ResultCallback5
{
    final UnauthorizedCheckedListener listener;
    final boolean enabled;

    SettingUpdateCallback(UnauthorizedCheckedListener unauthorizedcheckedlistener, boolean isEnabled)
    {
        listener = unauthorizedcheckedlistener;
        enabled = isEnabled;
    }

    @Override
    public final void onSuccess(Object obj)
    {
        SettingUpdateSuccessRunnable runnable = new SettingUpdateSuccessRunnable(this);
        // The finishing check runs when the result arrives, not when the posted runnable runs.
        if (!listener.fragment.activity.isFinishing())
        {
            listener.fragment.handler.post(runnable);
        }
    }

    @Override
    public final void onError(Throwable error)
    {
        SettingUpdateErrorRunnable runnable = new SettingUpdateErrorRunnable(this, error);
        if (!listener.fragment.activity.isFinishing())
        {
            listener.fragment.handler.post(runnable);
        }
    }
}
