package jp.quatenex.line.barato.activity.setting;

import android.os.Handler;

import java.util.List;

import unnamed.SettingsObserver;

/**
 * Hears profile updates from the server and redraws the profile settings on the handler's thread.
 */
final class ProfileUpdateListener implements SettingsObserver
{
    final SettingsProfileActivity activity;
    final Handler handler;

    ProfileUpdateListener(SettingsProfileActivity activity, Handler handler)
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
                    activity.refresh();
            }
        });
    }
}
