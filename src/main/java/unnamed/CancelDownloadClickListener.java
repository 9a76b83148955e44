/*
 * Cancel listener for a download progress dialog. When the dialog is cancelled, it looks up the
 * bound observer service and, if one is available, calls hasTask with the message id this listener
 * was built with.
 */
package unnamed;

import android.content.DialogInterface;

import jp.quatenex.line.barato.service.LocalServiceConnectionManager;
import jp.quatenex.line.barato.service.observer.ObsService;

final class CancelDownloadClickListener implements DialogInterface.OnCancelListener
{
    final ChatHistoryFileController controller;
    final long messageId;
    
    CancelDownloadClickListener(final ChatHistoryFileController controller, final long messageId) {
        super();
        this.controller = controller;
        this.messageId = messageId;
    }
    
    @Override
    public final void onCancel(final DialogInterface dialog) {
        final ObsService obsService = LocalServiceConnectionManager.getObsService();
        if (obsService != null) {
            obsService.hasTask(this.messageId);
        }
    }
}
