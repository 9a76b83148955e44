/*
 * Drives file attachments in a chat screen. startDownload asks the observer service for a
 * message's download state, and FileDownloadCallback routes the answer to the file menu, a
 * progress dialog or a new download request. From the menu, FileOpenOrShareListener shares the
 * file, opens it, or asks to delete it. The activity is held weakly, and each entry point does
 * nothing once the activity is gone or finishing. The downloading flag lets only one state query
 * be outstanding at a time.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.util.concurrent.atomic.AtomicBoolean;

import jp.quatenex.line.barato.ApplicationHolder;
import jp.quatenex.line.barato.activity.chathistory.ChatHistoryActivity;
import jp.quatenex.line.barato.common.view.DialogUtil;
import jp.quatenex.line.barato.customview.DownloadProgressDialog;
import jp.quatenex.line.barato.service.LocalServiceConnectionManager;
import jp.quatenex.line.barato.service.observer.ObsService;

public final class ChatHistoryFileController {
    private CharSequence[] menuItems;
    /**
     * True while a subscribe sent by startDownload is waiting for its answer.
     */
    final AtomicBoolean downloading;
    /**
     * Weak, so pending callbacks do not keep a finished activity alive.
     */
    final Reference activityRef;

    public ChatHistoryFileController(final ChatHistoryActivity activity) {
        super();
        this.downloading = new AtomicBoolean(false);
        this.activityRef = new WeakReference<>(activity);
    }

    protected final ChatHistoryActivity getActivity() {
        final ChatHistoryActivity activity = (ChatHistoryActivity) this.activityRef.get();
        return (activity == null) ? null : activity;
    }

    /**
     * Returns null once the activity is gone, so callers must check the result.
     */
    protected final Handler getHandler() {
        final ChatHistoryActivity activity = this.getActivity();
        return (activity != null) ? activity.getMainHandler() : null;
    }

    public final void startDownload(final long messageId, final String chatId, final String fileName, final long fileSize, final String savePath) {
        // compareAndSet turns a second tap, made while a query is outstanding, into a no-op
        // instead of a second subscribe.
        if (this.downloading.compareAndSet(false, true)) {
            final ChatHistoryActivity activity = (ChatHistoryActivity) this.activityRef.get();
            if (activity != null && !activity.isFinishing()) {
                final ObsService obsService = LocalServiceConnectionManager.getObsService();
                if (obsService != null) {
                    obsService.subscribe(messageId, fileName, new FileDownloadCallback(this, activity.getMainHandler(), messageId, chatId, fileName, fileSize, savePath));
                    // Returning here leaves the flag set; FileDownloadCallback clears it in its
                    // finally blocks.
                    return;
                }
            }
            // Reached when the activity is finishing or the service is not bound, so the flag is
            // cleared and the next tap can try again.
            this.downloading.set(false);
        }
    }

    /**
     * Sends the download request with the progress dialog's listener, so a download that ends before
     * this returns still reaches the dialog, then attaches the toast for the same message id.
     */
    final void requestDownload(final long messageId, final String chatId, final String fileName, final String savePath) {
        final ObsService obsService = LocalServiceConnectionManager.getObsService();
        final ChatHistoryActivity activity = this.getActivity();
        if (obsService != null && activity != null && !activity.isFinishing()) {
            final DownloadProgressDialog fileDownloadingDialog = new DownloadProgressDialog(activity);
            fileDownloadingDialog.setOnCancelListener(new CancelDownloadClickListener(this, messageId));
            obsService.requestWithPayload(messageId, chatId, fileName, savePath, new SaveFileCallback(this, fileDownloadingDialog, fileName));
            fileDownloadingDialog.show();
            obsService.addResultListener(messageId, new ToastErrorCallback(fileName));
        }
    }

    /**
     * Reattaches a progress dialog to a download already under way. The dialog is shown only when
     * addResultListener returns true, so a false return leaves nothing on screen.
     */
    final void showDownloadingDialog(final long messageId, final String fileName) {
        final ChatHistoryActivity activity = (ChatHistoryActivity) this.activityRef.get();
        if (activity != null && !activity.isFinishing()) {
            final ObsService obsService = LocalServiceConnectionManager.getObsService();
            if (obsService != null) {
                final DownloadProgressDialog fileDownloadingDialog = new DownloadProgressDialog(activity);
                fileDownloadingDialog.setOnCancelListener(new CancelDownloadClickListener(this, messageId));
                if (obsService.addResultListener(messageId, new SaveFileCallback(this, fileDownloadingDialog, fileName))) {
                    fileDownloadingDialog.show();
                }
            }
        }
    }

    protected final void showFileMenu(final long messageId, final String fileName, final String path) {
        final ChatHistoryActivity activity = (ChatHistoryActivity) this.activityRef.get();
        if (activity != null && !activity.isFinishing()) {
            final AlertDialogBuilder builder = new AlertDialogBuilder(activity);
            // Built once and then reused. The item order must match cases 0, 1 and 2 in
            // FileOpenOrShareListener.
            if (this.menuItems == null) {
                final Context context = ApplicationHolder.getApplication();
                this.menuItems = new String[] { context.getString(2131167832), context.getString(2131166097), context.getString(2131166307) };
            }
            builder.setItems(this.menuItems, new FileOpenOrShareListener(this, path, messageId, fileName)).show();
        }
    }

    /**
     * Shows a single-button dialog whose button runs FileDeleteListener for this message and file.
     */
    final void showDeleteConfirm(final long messageId, final String fileName) {
        final Activity activity = this.getActivity();
        if (activity != null && !activity.isFinishing()) {
            DialogUtil.createSingleButtonDialog(activity, activity.getString(2131166292), activity.getString(2131167601), new FileDeleteListener(this, messageId, fileName));
        }
    }
}
