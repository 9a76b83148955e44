/*
 * Receives the result of the PrivateMessageOperation started by
 * ChatHistoryActionHandler.onSendMessage, delivered through the activity's UI handler given to the
 * WeakHandlerCallback base. Both outcomes reset the adapter's headerHeight, which held the pending
 * message id, to 0 and set the footer. On success the message is also hidden; on error a dialog is
 * chosen by exception type.
 */
package jp.quatenex.line.barato.activity.chathistory;

import android.os.Handler;

import jp.quatenex.line.barato.activity.chathistory.list.ChatHistoryAdapterData;
import jp.quatenex.line.barato.common.view.DialogUtil;
import jp.quatenex.line.barato.util.ErrorDialogs;

import unnamed.ServiceException;
import unnamed.ReceiveOperation;
import unnamed.ErrorCode;
import unnamed.LanStateException;
import unnamed.WeakHandlerCallback;

final class ChatHistoryRequestCallback extends WeakHandlerCallback
{
    final ChatHistoryActionHandler handler;
    final ChatHistoryAdapterData itemList;
    final long messageId;

    ChatHistoryRequestCallback(final ChatHistoryActionHandler handler, final Handler handler2, final ChatHistoryAdapterData itemList, final long messageId)
    {
        super(handler2);
        this.handler = handler;
        this.itemList = itemList;
        this.messageId = messageId;
    }

    @Override
    public final void onError(final Throwable t)
    {
        final ChatHistoryActivity activity = this.handler.activity;

        // Nothing is touched once the activity is gone or finishing.
        if (activity != null && !activity.isFinishing())
        {
            if (this.itemList != null)
            {
                this.itemList.headerHeight = 0L;
            }

            this.handler.activity.contentsView.getViewState().setFooter(true);

            // A LanStateException shows a confirm dialog handled by ClearHistoryClickListener. A
            // ServiceException with MESSAGE_NOT_FOUND shows a dialog with no listener. Any other
            // error goes to the generic error dialog.
            if (t instanceof LanStateException)
            {
                DialogUtil.createConfirmDialog(this.handler.activity, null, this.handler.activity.getString(2131166594), new ClearHistoryClickListener(this));
            }
            else if (t instanceof ServiceException && ((ServiceException)t).code == ErrorCode.MESSAGE_NOT_FOUND)
            {
                DialogUtil.createConfirmDialog(this.handler.activity, null, this.handler.activity.getString(2131166604), null);
            }
            else
            {
                ErrorDialogs.showErrorDialog(this.handler.activity, t, null);
            }
        }
    }

    @Override
    public final void onSuccess(final ReceiveOperation apiResult)
    {
        final ChatHistoryActivity activity = this.handler.activity;

        if (activity == null || activity.isFinishing())
        {
            return;
        }

        if (this.itemList != null)
        {
            // Adding the id to the hidden set makes later onSendMessage taps on this message
            // return early.
            this.itemList.addHiddenId(this.messageId);
            this.itemList.headerHeight = 0L;
        }

        this.handler.activity.contentsView.getViewState().setFooter(true);
    }
}
