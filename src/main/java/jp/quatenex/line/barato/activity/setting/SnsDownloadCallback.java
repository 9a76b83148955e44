package jp.quatenex.line.barato.activity.setting;

import unnamed.SnsPlatform;
import unnamed.SyncCallback;

/**
 * Follows the download of the SNS friends after sign-in on the progress bar; when it is done the
 * sign-in counts as successful, a failure offers to try again.
 */
final class SnsDownloadCallback extends SyncCallback
{
    final SettingsSnsAuthBaseActivity activity;
    final SnsPlatform service;

    SnsDownloadCallback(SettingsSnsAuthBaseActivity activity, SnsPlatform service)
    {
        this.activity = activity;
        this.service = service;
    }

    @Override
    public final void onProgress(final float progress)
    {
        activity.runOnUiThread(new Runnable()
        {
            @Override
            public void run()
            {
                if (activity.progressDialog != null)
                    activity.progressDialog.setProgress((int) (progress * 100));
            }
        });
    }

    @Override
    public final void onSuccess()
    {
        super.onSuccess();
        activity.runOnUiThread(new Runnable()
        {
            @Override
            public void run()
            {
                activity.dismissProgress();
                activity.onSnsAuthSuccess(service);
            }
        });
    }

    @Override
    public final void onError(final Throwable error)
    {
        super.onError(error);
        activity.runOnUiThread(new Runnable()
        {
            @Override
            public void run()
            {
                activity.dismissProgress();
                activity.showSnsError(service, error);
            }
        });
    }
}
