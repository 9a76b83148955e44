/*
 * Ends a message download in the loader with the retry flag, then shows an error dialog.
 * NotAvailableExternalStorageException gets a storage message; any other error, including null,
 * gets a general one.
 */
package jp.quatenex.line.barato.activity.chathistory;

import jp.quatenex.line.barato.common.view.DialogUtil;
import unnamed.NotAvailableExternalStorageException;

final class MessageErrorNotifier
    implements Runnable
{
    final ChatHistoryLoader owner;
    final long messageId;
    final boolean retry;
    final Exception error;

    MessageErrorNotifier(ChatHistoryLoader paramChatHistoryLoader, long paramLong, boolean paramBoolean, Exception paramException)
    {
        this.owner = paramChatHistoryLoader;
        this.messageId = paramLong;
        this.retry = paramBoolean;
        this.error = paramException;
    }

    @Override
    public final void run()
    {
        this.owner.finishDownload(this.messageId, this.retry);
        if ((this.error instanceof NotAvailableExternalStorageException))
        {
            DialogUtil.showErrorDialog(this.owner.activity, 2131166330, null);
            return;
        }
        DialogUtil.showErrorDialog(this.owner.activity, 2131166186, null);
    }
}
