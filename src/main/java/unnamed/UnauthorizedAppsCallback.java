/*
 * Receives the unauthorized apps sync result and posts the UI update to the fragment's handler,
 * casting a success result to UnauthorizedApp.
 */
package unnamed;

final class UnauthorizedAppsCallback implements ResultCallback5
{
    final NotificationSettingsFragment fragment;

    /**
     * true when the user tapped to reload, so failures show an error dialog; false for the quiet
     * retry from refreshSettings.
     */
    final boolean reloading;

    UnauthorizedAppsCallback(NotificationSettingsFragment notificationsettingsfragment, boolean flag)
    {
        fragment = notificationsettingsfragment;
        reloading = flag;
    }

    @Override
    public final void onSuccess(Object obj)
    {
        UnauthorizedApp app = (UnauthorizedApp) obj;
        fragment.handler.post(new UnauthorizedAppsUpdateRunnable(this, app));
    }

    @Override
    public final void onError(Throwable error)
    {
        fragment.handler.post(new UnauthorizedAppsErrorRunnable(this));
    }

}
