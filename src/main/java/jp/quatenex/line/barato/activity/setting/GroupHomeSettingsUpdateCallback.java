package jp.quatenex.line.barato.activity.setting;

import jp.quatenex.line.barato.util.ErrorDialogs;

import unnamed.ApiCallback3;

/**
 * Hears the answer to the comments-and-likes setting: a failure puts the row back and shows the
 * error.
 */
final class GroupHomeSettingsUpdateCallback implements ApiCallback3
{
    final SettingsGroupHomeActivity activity;

    GroupHomeSettingsUpdateCallback(SettingsGroupHomeActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onSuccess(Object result)
    {
        if (!activity.isFinishing())
            activity.helper.hideProgress();
    }

    @Override
    public final void onError(Exception error)
    {
        if (activity.isFinishing())
            return;
        activity.helper.hideProgress();
        activity.reloadSettingButton.setChecked(!activity.reloadSettingButton.isChecked());
        ErrorDialogs.showErrorDialog(activity, error, null);
    }
}
