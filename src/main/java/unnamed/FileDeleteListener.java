/*
 * Click listener for the delete confirmation. Whatever button index it receives, it asks the bound
 * observer service to unsubscribe the message's file, passing a ToastResultCallback for the file
 * name. If the service is not bound, the click does nothing.
 */
package unnamed;

import android.content.DialogInterface;

import jp.quatenex.line.barato.service.LocalServiceConnectionManager;
import jp.quatenex.line.barato.service.observer.ObsService;

final class FileDeleteListener implements DialogInterface.OnClickListener
{
    final ChatHistoryFileController controller;
    final long messageId;
    final String fileName;
    
    FileDeleteListener(final ChatHistoryFileController controller, final long messageId, final String fileName) {
        super();
        this.controller = controller;
        this.messageId = messageId;
        this.fileName = fileName;
    }
    
    @Override
    public final void onClick(final DialogInterface dialogInterface, final int n) {
        final long messageId = this.messageId;
        final String fileName = this.fileName;
        final ObsService obsService = LocalServiceConnectionManager.getObsService();
        if (obsService != null) {
            obsService.unsubscribe(messageId, fileName, new ToastResultCallback(fileName));
        }
    }
}
