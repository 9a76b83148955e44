package jp.quatenex.line.barato.activity.setting;

import android.content.DialogInterface;
import android.view.View;

import jp.quatenex.line.barato.R;
import jp.quatenex.line.barato.common.view.DialogUtil;

import unnamed.SnsPlatform;

/** The row of a connected SNS: asks whether to disconnect it, and disconnects on yes. */
final class SnsConnectedClickListener implements View.OnClickListener
{
    final SettingsSnsAuthBaseActivity activity;
    final SnsPlatform platform;

    SnsConnectedClickListener(SettingsSnsAuthBaseActivity activity, SnsPlatform platform)
    {
        this.activity = activity;
        this.platform = platform;
    }

    @Override
    public final void onClick(View view)
    {
        DialogUtil.showConfirmDialog(activity, activity.getString(R.string.settings_profile_discardFB),
                new DialogInterface.OnClickListener()
                {
                    @Override
                    public void onClick(DialogInterface dialog, int which)
                    {
                        activity.unlinkSns(platform);
                    }
                });
    }
}
