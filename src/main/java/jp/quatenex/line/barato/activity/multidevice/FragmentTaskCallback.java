package jp.quatenex.line.barato.activity.multidevice;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.lang.ref.WeakReference;

/**
 * Brings the stages of a background task to its screen on the main thread: message 1 starts it,
 * message 4 completes it, showError hands over the failure. The screen is held weakly;
 * subclasses find it gone (getActivity() null) once it was destroyed.
 *
 * @param <A> the screen
 * @param <R> the kind of result the task produces
 */
public abstract class FragmentTaskCallback<A extends Activity, R> extends Handler {
    private static final int MSG_START = 1;
    private static final int MSG_COMPLETE = 4;
    private static final int MSG_ERROR = 5;

    private final WeakReference<A> activityRef;

    protected FragmentTaskCallback(A activity) {
        super(Looper.getMainLooper());
        this.activityRef = new WeakReference<A>(activity);
    }

    protected final A getActivity() {
        A activity = activityRef.get();
        return activity == null || activity.isFinishing() ? null : activity;
    }

    protected abstract void onStart();

    protected abstract void onComplete();

    protected abstract void onError(Exception e);

    /** Reports the task's failure on the main thread. */
    public final void showError(Exception e) {
        sendMessage(obtainMessage(MSG_ERROR, e));
    }

    @Override
    public final void handleMessage(Message msg) {
        switch (msg.what) {
            case MSG_START:
                onStart();
                break;
            case MSG_COMPLETE:
                onComplete();
                break;
            case MSG_ERROR:
                onError((Exception) msg.obj);
                break;
            default:
                super.handleMessage(msg);
                break;
        }
    }
}
