/*
 * Result callback that carries a background contact or room request back to the chat screen.
 * onResult runs the runInBackground hook on the calling thread. Then, like onFailure, it posts a
 * runnable to the main looper, but only if the activity is still alive. The runnables read this
 * task's flags to decide what the screen does.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

import java.lang.ref.WeakReference;

import jp.quatenex.line.barato.activity.chathistory.ChatHistoryActivity;

public class ChatHistoryTask implements ResultCallback4
{
    boolean showProgress;
    String toastMessage;
    boolean refreshToolbar;
    boolean hideProgress;
    /**
     * Weak, so an unfinished request cannot keep the activity from being collected.
     */
    final WeakReference activityRef;
    
    public ChatHistoryTask(final ChatHistoryActivity chatHistoryActivity) {
        super();
        this.showProgress = true;
        this.toastMessage = null;
        this.refreshToolbar = false;
        this.hideProgress = false;
        this.activityRef = new WeakReference<>(chatHistoryActivity);
    }
    
    public final void setToastMessage(final String toastMessage) {
        this.toastMessage = toastMessage;
    }
    
    public final void enableRefresh() {
        this.refreshToolbar = true;
    }
    
    /**
     * Sets hideProgress, not showProgress, so the success runnable hides progress a second time.
     */
    public final void disableProgress() {
        this.hideProgress = true;
    }
    
    private final boolean isActivityAlive() {
        final ChatHistoryActivity activity = (ChatHistoryActivity) this.activityRef.get();
        return activity != null && !activity.isFinishing();
    }
    
    @Override
    public final void onResult(final ReceiveOperation apiResult) {
        try {
            this.runInBackground();
        }
        catch (Exception ex) {}
        if (this.isActivityAlive()) {
            new Handler(Looper.getMainLooper()).post((Runnable)new ChatTaskSuccessRunnable(this, apiResult));
        }
    }
    
    protected void runInBackground() {
    }
    
    protected void onAttached(final ChatHistoryActivity chatHistoryActivity) {
    }
    
    @Override
    public final void onFailure(final ReceiveOperation apiResult, final Throwable t) {
        if (this.isActivityAlive()) {
            new Handler(Looper.getMainLooper()).post((Runnable)new ChatTaskFailureRunnable(this, apiResult, t));
        }
    }
}
