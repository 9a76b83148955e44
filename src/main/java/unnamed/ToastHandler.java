package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.widget.Toast;

import jp.quatenex.line.barato.ApplicationHolder;

/**
 * Shows the text of each message with what 1 as a short toast.
 */
final class ToastHandler extends Handler
{

    ToastHandler(Looper looper)
    {
        super(looper);
    }

    @Override
    public void handleMessage(Message message)
    {
        if (message.what == 1 && message.obj != null)
        {
            Toast.makeText(ApplicationHolder.getContext(), message.obj.toString(), Toast.LENGTH_SHORT).show();
        }
    }
}
