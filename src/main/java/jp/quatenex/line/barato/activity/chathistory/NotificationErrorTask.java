/*
 * Runs on the UI thread after a failed group or room notification update. It hides the progress
 * shown by setNotificationEnabled and shows an error dialog for the stored throwable.
 */
package jp.quatenex.line.barato.activity.chathistory;

final class NotificationErrorTask implements Runnable {
    final NotificationCallback callback;
    final Throwable error;
    
    NotificationErrorTask(NotificationCallback callback, Throwable error){
        this.callback = callback;
        this.error = error;
    }

    @Override
    public final void run() {
        this.callback.chatMenu.activity.helper.hideProgress();
        jp.quatenex.line.barato.util.ErrorDialogs.showErrorDialog(this.callback.chatMenu.activity, this.error, null);
    }

}
