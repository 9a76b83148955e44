package jp.quatenex.line.barato.activity.setting;

import android.widget.CompoundButton;

import jp.quatenex.line.barato.util.ErrorDialogs;

import unnamed.ApiClient;
import unnamed.ReceiveOperation;
import unnamed.SettingFlag;
import unnamed.UpdateSettingsTask;
import unnamed.WeakHandlerCallback;

/**
 * The allow-login switch of the account settings: sends the new value to the server and redraws
 * the rows with what it stored; a failure shows the error and the stored value again.
 */
final class AllowLoginChangeListener implements CompoundButton.OnCheckedChangeListener
{
    final SettingsAccountActivity activity;

    AllowLoginChangeListener(SettingsAccountActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onCheckedChanged(CompoundButton button, boolean checked)
    {
        activity.helper.showProgress();
        ApiClient.getInstance().execute(new UpdateSettingsTask(SettingFlag.PRIVACY_ALLOW_SECONDARY_DEVICE_LOGIN,
                String.valueOf(checked), new WeakHandlerCallback(activity.handler)
                {
                    @Override
                    public void onSuccess(ReceiveOperation result)
                    {
                        if (activity.isFinishing())
                            return;
                        activity.helper.hideProgress();
                        activity.refreshSettings();
                    }

                    @Override
                    public void onError(Throwable error)
                    {
                        if (activity.isFinishing())
                            return;
                        activity.helper.hideProgress();
                        activity.refreshSettings();
                        ErrorDialogs.showErrorDialog(activity, error, null);
                    }
                }));
    }
}
