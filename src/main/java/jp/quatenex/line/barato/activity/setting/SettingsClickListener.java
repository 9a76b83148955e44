package jp.quatenex.line.barato.activity.setting;

import android.view.View;

import jp.quatenex.line.barato.customview.settings.SettingButton;
import jp.quatenex.line.barato.util.ErrorDialogs;
import jp.quatenex.line.barato.util.ThreadPoolManager;

import unnamed.HomeGroupManager;

/**
 * The timeline row of the group-home settings: shows or hides the home on the timeline. The row
 * changes once the server took it; a failure shows the error.
 */
final class SettingsClickListener implements View.OnClickListener
{
    final SettingsGroupHomeActivity activity;

    SettingsClickListener(SettingsGroupHomeActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view)
    {
        final SettingButton button = (SettingButton) view;
        final boolean show = !button.isChecked();
        activity.helper.showProgress();
        ThreadPoolManager.getSharedExecutorLegacy().execute(new Runnable()
        {
            @Override
            public void run()
            {
                Exception failure = null;
                try
                {
                    if (show)
                        HomeGroupManager.showGroup(activity.groupHomeId);
                    else
                        HomeGroupManager.hideGroup(activity.groupHomeId);
                }
                catch (Exception e)
                {
                    failure = e;
                }
                final Exception error = failure;
                activity.runOnUiThread(new Runnable()
                {
                    @Override
                    public void run()
                    {
                        if (activity.isFinishing())
                            return;
                        activity.helper.hideProgress();
                        if (error == null)
                            button.setChecked(show);
                        else
                            ErrorDialogs.showErrorDialog(activity, error, null);
                    }
                });
            }
        });
    }
}
