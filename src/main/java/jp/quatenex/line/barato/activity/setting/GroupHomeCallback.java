package jp.quatenex.line.barato.activity.setting;

import jp.quatenex.line.barato.customview.settings.LoadingStatus;

import unnamed.ApiCallback3;
import unnamed.ShareFlagsResponse;

/**
 * Hears the home's sharing settings: the comments-and-likes row shows the loaded value, or offers
 * a retry when the load failed.
 */
final class GroupHomeCallback implements ApiCallback3
{
    final SettingsGroupHomeActivity activity;

    GroupHomeCallback(SettingsGroupHomeActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onSuccess(Object result)
    {
        if (activity.isFinishing())
            return;
        ShareFlagsResponse flags = (ShareFlagsResponse) result;
        activity.reloadSettingButton.setLoadingStatus(LoadingStatus.COMPLETE, flags != null && flags.noteCmtLike);
    }

    @Override
    public final void onError(Exception error)
    {
        if (activity.isFinishing())
            return;
        activity.reloadSettingButton.setLoadingStatus(LoadingStatus.RETRY, false);
    }
}
