package jp.quatenex.line.barato.activity.setting;

import android.view.View;

import jp.quatenex.line.barato.customview.settings.LoadingStatus;

/**
 * The comments-and-likes row of the group-home settings: after a failed load a tap loads the
 * settings again, otherwise it flips the setting and sends it.
 */
final class ReloadClickListener implements View.OnClickListener
{
    final SettingsGroupHomeActivity activity;

    ReloadClickListener(SettingsGroupHomeActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view)
    {
        LoadingStatus status = activity.reloadSettingButton.getLoadingStatus();
        if (status == LoadingStatus.RETRY)
        {
            activity.loadGroupSettings();
        }
        else if (status == LoadingStatus.COMPLETE)
        {
            activity.reloadSettingButton.setChecked(!activity.reloadSettingButton.isChecked());
            SettingsGroupHomeActivity.updateNoteLikeSetting(activity);
        }
    }
}
