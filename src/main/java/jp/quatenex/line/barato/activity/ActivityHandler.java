package jp.quatenex.line.barato.activity;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.lang.ref.WeakReference;

/**
 * A main-thread handler that holds its activity weakly and hands each message on with the
 * activity, while the activity lives. Messages that arrive after it is gone or released are
 * dropped.
 */
public abstract class ActivityHandler extends Handler {

    private WeakReference<Activity> activityRef;

    protected ActivityHandler(Activity activity) {
        super(Looper.getMainLooper());
        this.activityRef = new WeakReference<Activity>(activity);
    }

    @Override
    public final void handleMessage(Message message) {
        Activity activity = getActivity();
        if (activity != null) {
            handleMessage(activity, message);
        }
    }

    protected abstract void handleMessage(Activity activity, Message message);

    /** The activity, or null once it is collected or this handler is released. */
    protected final Activity getActivity() {
        return activityRef == null ? null : activityRef.get();
    }

    /** Drops pending messages and the activity; later messages are ignored. */
    public final void release() {
        removeCallbacksAndMessages(null);
        activityRef = null;
    }
}
