package jp.quatenex.line.barato.activity.setting;

import jp.quatenex.line.barato.activity.setting.view.AllowSearchByIdCheckboxView;

/**
 * Shows the waiting dialog while the search-by-ID switch of the profile settings is sent, and an
 * error when the server refused it (the switch has gone back by then).
 */
final class AllowSearchListener implements AllowSearchByIdCheckboxView.EventListener
{
    final SettingsProfileActivity activity;

    AllowSearchListener(SettingsProfileActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onUpdateStarted()
    {
        activity.helper.showProgress();
    }

    @Override
    public final void onUpdateFinished(boolean success)
    {
        if (activity.isFinishing())
            return;
        activity.helper.hideProgress();
        if (!success)
            activity.helper.showMessage(activity.getString(jp.quatenex.line.barato.R.string.settings_error_msg_failed_profile_update));
    }
}
