/*
 * Saves the sound switch's state and shows or hides the tone row to match, so the tone can only be
 * picked while sound is on.
 */
package unnamed;

import android.widget.CompoundButton;

final class SoundCheckedListener implements CompoundButton.OnCheckedChangeListener
{
    final NotificationSettingsFragment fragment;

    SoundCheckedListener(NotificationSettingsFragment notificationsettingsfragment)
    {
        fragment = notificationsettingsfragment;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundbutton, boolean flag)
    {
        NotificationSettings.getInstance();
        NotificationSettings.putSetting(jp.quatenex.line.barato.model.PreferenceKey.NOTI_SOUND, flag);

        // refreshSettings applies the same rule on resume, so the two places must stay the same.
        fragment.toneButton.setVisibility(flag ? android.view.View.VISIBLE : android.view.View.GONE);
    }
}
