package jp.quatenex.line.barato.activity.setting;

import android.os.Handler;

import java.util.List;

import unnamed.HandlerEventDispatcher;
import unnamed.Operation;

/**
 * Hears changes of contacts and groups while the group-home settings are shown and redraws them
 * on the handler's thread, which also closes the screen when the group is gone.
 */
final class ProfileEventListener extends HandlerEventDispatcher
{
    final SettingsGroupHomeActivity activity;

    ProfileEventListener(SettingsGroupHomeActivity activity, Handler handler)
    {
        super(handler);
        this.activity = activity;
    }

    @Override
    public final void onBatch(List<Operation> events)
    {
        if (!activity.isFinishing())
            activity.refreshView();
    }
}
