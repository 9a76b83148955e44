package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * Hands the outcome of a service call to its ApiCallback3 on the handler's thread: message 1
 * carries a result, message 2 an error, each with its callback.
 */
public final class ChatHandler extends Handler {

    public ChatHandler(Looper looper) {
        super(looper);
    }

    public final void postResult(ApiCallback3 callback, Object result) {
        sendMessage(obtainMessage(1, new Object[] {callback, result}));
    }

    public final void postError(ApiCallback3 callback, Exception error) {
        sendMessage(obtainMessage(2, new Object[] {callback, error}));
    }

    @Override
    public final void handleMessage(Message msg) {
        Object[] pair = (Object[]) msg.obj;
        ApiCallback3 callback = (ApiCallback3) pair[0];
        if (callback == null) {
            return;
        }
        if (msg.what == 1) {
            callback.onSuccess(pair[1]);
        } else if (msg.what == 2) {
            callback.onError((Exception) pair[1]);
        }
    }
}
