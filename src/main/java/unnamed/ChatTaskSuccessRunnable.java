/*
 * Runs on the main thread after a successful request. It applies the task's flags to the screen in
 * a fixed order: hide progress, optionally reload history, hide progress again if asked, show the
 * toast, then call the onAttached hook.
 */
package unnamed;

import android.content.Context;
import android.widget.Toast;

import jp.quatenex.line.barato.activity.chathistory.ChatHistoryActivity;

final class ChatTaskSuccessRunnable implements Runnable
{
    final ChatHistoryTask task;
    final ReceiveOperation result;
    
    ChatTaskSuccessRunnable(final ChatHistoryTask task, final ReceiveOperation result) {
        super();
        this.task = task;
        this.result = result;
    }
    
    @Override
    public final void run() {
        final ChatHistoryActivity activity = (ChatHistoryActivity) this.task.activityRef.get();
        if (activity != null && !activity.isFinishing()) {
            if (this.task.showProgress) {
                activity.helper.hideProgress();
            }
            if (this.task.refreshToolbar) {
                activity.reloadHistory();
            }
            if (this.task.hideProgress) {
                activity.helper.hideProgress();
            }
            if (this.task.toastMessage != null) {
                Toast.makeText((Context)activity, (CharSequence)this.task.toastMessage, Toast.LENGTH_LONG).show();
            }
            // onAttached runs last, so a subclass that finishes the activity does so after the
            // toast is queued. Its exceptions are swallowed.
            try {
                this.task.onAttached(activity);
            }
            catch (Exception ex) {}
        }
    }
}
