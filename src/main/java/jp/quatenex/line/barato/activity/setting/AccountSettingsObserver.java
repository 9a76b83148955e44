package jp.quatenex.line.barato.activity.setting;

import android.os.Handler;

import java.util.List;

import unnamed.SettingsObserver;

/** Redraws the account settings on the handler's thread when the server changed a setting. */
final class AccountSettingsObserver implements SettingsObserver
{
    final SettingsAccountActivity activity;
    final Handler handler;

    AccountSettingsObserver(SettingsAccountActivity activity, Handler handler)
    {
        this.activity = activity;
        this.handler = handler;
    }

    @Override
    public final void onChanged(List operations)
    {
        handler.post(new Runnable()
        {
            @Override
            public void run()
            {
                if (!activity.isFinishing())
                    activity.refreshSettings();
            }
        });
    }
}
