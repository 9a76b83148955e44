package jp.quatenex.line.barato.activity.setting;

import jp.quatenex.line.barato.activity.channel.app2app.SearchBoxProvider;

/** Fills the e-mail row again once the stored identity has been loaded. */
final class EmailInfoCallback implements SearchBoxProvider
{
    final SettingsAccountActivity activity;

    EmailInfoCallback(SettingsAccountActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onComplete()
    {
        if (!activity.isFinishing())
            activity.showProgress();
    }
}
