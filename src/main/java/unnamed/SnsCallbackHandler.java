package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * Hands the results of SnsSettings' requests to their callbacks on the main thread. A result is
 * delivered only while its callback id is still registered, so a removed callback gets nothing.
 */
final class SnsCallbackHandler extends Handler {
    private static final int RESULT = 1;
    private static final int FAILURE = 2;

    SnsCallbackHandler(Looper looper) {
        super(looper);
    }

    final void postResult(int callbackId, SnsCallback callback, Object result) {
        sendMessage(obtainMessage(RESULT, callbackId, 0, new Object[] {callback, result}));
    }

    final void postUserStatus(int callbackId, SnsCallback callback, Object status) {
        postResult(callbackId, callback, status);
    }

    final void postMyProfile(int callbackId, SnsCallback callback, Object profile) {
        postResult(callbackId, callback, profile);
    }

    final void postFailure(int callbackId, SnsCallback callback, Throwable error) {
        sendMessage(obtainMessage(FAILURE, callbackId, 0, new Object[] {callback, error}));
    }

    @Override
    public final void handleMessage(Message msg) {
        Object[] payload = (Object[]) msg.obj;
        SnsCallback callback = (SnsCallback) payload[0];
        if (!SnsSettings.getInstance().removeCallback(msg.arg1) || callback == null) {
            return;
        }
        if (msg.what == RESULT) {
            callback.onProfileReceived(payload[1]);
        } else {
            callback.onProfileError((Throwable) payload[1]);
        }
    }
}
