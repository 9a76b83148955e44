/*
 * Runs on the main thread after a failed request. It hides the screen's progress when the task
 * showed it, shows an error dialog for the throwable, and refreshes the screen's contents.
 */
package unnamed;

import android.content.Context;

import jp.quatenex.line.barato.activity.chathistory.ChatHistoryActivity;
import jp.quatenex.line.barato.util.ErrorDialogs;

final class ChatTaskFailureRunnable implements Runnable
{
    final ChatHistoryTask task;
    final ReceiveOperation result;
    final Throwable error;
    
    ChatTaskFailureRunnable(final ChatHistoryTask task, final ReceiveOperation result, final Throwable error) {
        super();
        this.task = task;
        this.result = result;
        this.error = error;
    }
    
    @Override
    public final void run() {
        final ChatHistoryActivity activity = (ChatHistoryActivity) this.task.activityRef.get();
        // Checked again because the activity can finish between the post and this run.
        if (activity != null && !activity.isFinishing()) {
            if (this.task.showProgress) {
                activity.helper.hideProgress();
            }
            try {
                ErrorDialogs.showErrorDialog((Context)activity, this.error, null);
            }
            catch (Exception ex) {}
            activity.notifyContentsChanged();
        }
    }
}
