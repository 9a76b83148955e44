/*
 * Stores the sound row's new checked state under PreferenceKey.NOTI_SOUND, then marks the row's
 * checkbox selected or not to match, so the stored flag and the checkbox drawing stay in step.
 */
package jp.quatenex.line.barato.activity.pushdialog;

import android.widget.CompoundButton;

import jp.quatenex.line.barato.model.PreferenceKey;

import unnamed.NotificationSettings;

final class SoundCheckedListener implements CompoundButton.OnCheckedChangeListener {
    final NotificationSettingsView holder;

    SoundCheckedListener(NotificationSettingsView view) {
        holder = view;
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        NotificationSettings.getInstance();
        NotificationSettings.putSetting(PreferenceKey.NOTI_SOUND, isChecked);
        holder.soundCheckBox.setSelected(isChecked);
    }
}
