package jp.quatenex.line.barato.activity.setting;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;

import jp.quatenex.line.barato.R;
import jp.quatenex.line.barato.activity.SplashActivity;
import jp.quatenex.line.barato.common.view.DialogUtil;
import jp.quatenex.line.barato.util.ErrorDialogs;

import unnamed.LogoutHelper;
import unnamed.ResultCallback5;

/**
 * The delete-account row: after a confirmation the account is removed from the server and this
 * device, and the app starts over from the splash screen; a failure shows the error.
 */
final class DeleteAccountClickListener implements View.OnClickListener
{
    final SettingsAccountActivity activity;

    DeleteAccountClickListener(SettingsAccountActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view)
    {
        DialogUtil.showConfirmDialog(activity, activity.getString(R.string.settings_profile_delete_account),
                new DialogInterface.OnClickListener()
                {
                    @Override
                    public void onClick(DialogInterface dialog, int which)
                    {
                        deleteAccount();
                    }
                });
    }

    final void deleteAccount()
    {
        activity.helper.showProgress();
        LogoutHelper.logout(new ResultCallback5()
        {
            @Override
            public void onSuccess(Object result)
            {
                activity.runOnUiThread(new Runnable()
                {
                    @Override
                    public void run()
                    {
                        activity.helper.hideProgress();
                        activity.startActivity(new Intent(activity, SplashActivity.class)
                                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
                        activity.finish();
                    }
                });
            }

            @Override
            public void onError(final Throwable error)
            {
                activity.runOnUiThread(new Runnable()
                {
                    @Override
                    public void run()
                    {
                        activity.helper.hideProgress();
                        ErrorDialogs.showErrorDialog(activity, error, null);
                    }
                });
            }
        });
    }
}
