/*
 * Opens the tone picker from the fragment's sound helper, with a ToneHandler to get the result,
 * then reports an analytics event for the tap.
 */
package unnamed;

import android.view.View;

final class ToneClickListener implements View.OnClickListener
{
    final NotificationSettingsFragment fragment;

    ToneClickListener(NotificationSettingsFragment notificationsettingsfragment)
    {
        fragment = notificationsettingsfragment;
    }

    @Override
    public final void onClick(View view)
    {
        // The picker is started before the event is sent, and the row label is updated later by
        // the handler.
        fragment.settingsHelper.pickSound(new ToneHandler(this));

        // Click on Tone in Notification Settings
        EventReporter.newBuilder(AnalyticsEvent.SETTINGS_CLICK_TONE_IN_NOTIFICATION_SETTINGS)
                    .send();
    }
}
