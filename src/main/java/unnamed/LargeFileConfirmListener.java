/*
 * Click listener for the large-file confirmation shown by FileDownloadCallback. It keeps the
 * request arguments and passes them unchanged to ChatHistoryFileController.requestDownload on the
 * click it receives, whatever the button index.
 */
package unnamed;

import android.content.DialogInterface;

final class LargeFileConfirmListener implements DialogInterface.OnClickListener
{
    final ChatHistoryFileController controller;
    final long messageId;
    final String chatId;
    final String fileName;
    final String savePath;
    
    LargeFileConfirmListener(final ChatHistoryFileController controller, final long messageId, final String chatId, final String fileName, final String savePath) {
        super();
        this.controller = controller;
        this.messageId = messageId;
        this.chatId = chatId;
        this.fileName = fileName;
        this.savePath = savePath;
    }
    
    @Override
    public final void onClick(final DialogInterface dialogInterface, final int n) {
        this.controller.requestDownload(this.messageId, this.chatId, this.fileName, this.savePath);
    }
}
