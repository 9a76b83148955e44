package jp.quatenex.line.barato.activity.setting;

import android.content.DialogInterface;

import unnamed.BackgroundRunner;

/**
 * Back on the SNS download's progress bar stops the download and tells the screen that sign-in
 * was cancelled.
 */
final class ProfileDownloadCancelListener implements DialogInterface.OnCancelListener
{
    final SettingsSnsAuthBaseActivity activity;

    ProfileDownloadCancelListener(SettingsSnsAuthBaseActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onCancel(DialogInterface dialog)
    {
        BackgroundRunner.reset();
        activity.dismissProgress();
        activity.onAuthCancelled();
    }
}
