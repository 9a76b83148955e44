/*
 * Answers the download-state query sent by ChatHistoryFileController.startDownload, and the
 * dlStatus in the reply Bundle picks the next step. A finished file opens the file menu with its
 * stored path, and a running download gets a progress dialog. A file not yet fetched is requested,
 * after a confirmation when it is large and the device is off Wi-Fi. Both deliver methods clear
 * the controller's downloading flag in a finally block, so the next tap is accepted whatever
 * happened.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;

import jp.quatenex.line.barato.activity.chathistory.ChatHistoryActivity;
import jp.quatenex.line.barato.common.view.DialogUtil;
import jp.quatenex.line.barato.service.observer.ThreadedSingleCallback;
import jp.quatenex.line.barato.util.ErrorDialogs;

final class FileDownloadCallback extends ThreadedSingleCallback
{
    final ChatHistoryFileController controller;
    final long messageId;
    final String chatId;
    final String fileName;
    final long fileSize;
    final String savePath;
    
    FileDownloadCallback(final ChatHistoryFileController controller, final Handler handler, final long messageId, final String chatId, final String fileName, final long fileSize, final String savePath) {
        super(handler);
        this.controller = controller;
        this.messageId = messageId;
        this.chatId = chatId;
        this.fileName = fileName;
        this.fileSize = fileSize;
        this.savePath = savePath;
    }
    
    @Override
    protected final void deliverSuccess(final Object o) {
        final Bundle bundle = (Bundle)o;
        try {
            // A missing dlStatus reads as -1. Like any value other than 1, 2 or 3, it does
            // nothing.
            switch (bundle.getInt("dlStatus", -1)) {
                case 3: {
                    // Status 3: the bundle's path key locates the saved file.
                    this.controller.showFileMenu(this.messageId, this.fileName, bundle.getString("path"));
                    break;
                }
                case 2: {
                    // Status 2: attaches a progress dialog to the running download.
                    this.controller.showDownloadingDialog(this.messageId, this.fileName);
                    break;
                }
                case 1: {
                    final ChatHistoryFileController controller = this.controller;
                    final long messageId = this.messageId;
                    final String chatId = this.chatId;
                    final String fileName = this.fileName;
                    final long fileSize = this.fileSize;
                    final String savePath = this.savePath;
                    // Status 1 proceeds only while the activity is alive; otherwise the request is
                    // dropped.
                    final ChatHistoryActivity activity = (ChatHistoryActivity) controller.activityRef.get();
                    if (activity != null && !activity.isFinishing()) {
                        // Off Wi-Fi, a file larger than 20000000 needs confirmation first, and
                        // LargeFileConfirmListener sends the request only if accepted. In every
                        // other case the request is sent at once.
                        if (!HttpUtils.isWifiConnected() && fileSize > 20000000L) {
                            final Context application = activity.getApplication();
                            DialogUtil.createConfirmCloseDialog(activity, application.getString(2131166292), application.getString(2131166099), new LargeFileConfirmListener(controller, messageId, chatId, fileName, savePath));
                            break;
                        }
                        controller.requestDownload(messageId, chatId, fileName, savePath);
                        break;
                    }
                    break;
                }
            }
        }
        catch (Exception ex) {}
        finally {
            this.controller.downloading.set(false);
        }
    }
    
    @Override
    protected final void deliverError(final Throwable t) {
        try {
            final ChatHistoryActivity activity = (ChatHistoryActivity) this.controller.activityRef.get();
            if (activity != null && !activity.isFinishing()) {
                ErrorDialogs.showErrorDialog((Context)activity, t, null);
            }
        }
        finally {
            this.controller.downloading.set(false);
        }
    }
}
