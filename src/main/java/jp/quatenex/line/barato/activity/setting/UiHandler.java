package jp.quatenex.line.barato.activity.setting;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * Brings the skin download's outcome to the skin screen's thread: 1 shows the new list, 2 the
 * failure carried in the message.
 */
final class UiHandler extends Handler
{
    final SettingsSkinSelectActivity activity;

    UiHandler(SettingsSkinSelectActivity activity, Looper looper)
    {
        super(looper);
        this.activity = activity;
    }

    @Override
    public final void handleMessage(Message message)
    {
        if (activity.isFinishing())
            return;
        switch (message.what)
        {
            case 1:
                activity.reloadSkins();
                break;
            case 2:
                activity.onSkinLoadFailed((Exception) message.obj);
                break;
            default:
                break;
        }
    }
}
