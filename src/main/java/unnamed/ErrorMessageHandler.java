package unnamed;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.widget.Toast;

import jp.quatenex.line.barato.ApplicationHolder;

/**
 * Shows the throttled error messages as toasts on the main thread. Message 1: arg1 is the string
 * resource, arg2 the toast duration; message 2: obj is the text, arg2 the duration.
 */
final class ErrorMessageHandler extends Handler {
    final ErrorMessageThrottle throttle;

    ErrorMessageHandler(ErrorMessageThrottle throttle, Looper looper) {
        super(looper);
        this.throttle = throttle;
    }

    @Override
    public final void handleMessage(Message msg) {
        Context context = ApplicationHolder.getApplication();
        if (context == null) {
            return;
        }
        if (msg.what == 1) {
            Toast.makeText(context, msg.arg1, msg.arg2).show();
        } else if (msg.what == 2) {
            Toast.makeText(context, (String) msg.obj, msg.arg2).show();
        }
    }
}
