/*
 * Runs when deletion is confirmed in the dialog built by ChatHistoryMenuClickListener, and starts
 * a DeleteMessagesTask for the selection captured when that dialog was created.
 */
package jp.quatenex.line.barato.activity.chathistory;

import android.content.DialogInterface;

import java.util.Set;

import android.util.LongSparseArray;
import jp.quatenex.line.barato.activity.chathistory.list.ChatHistoryAdapterData;

final class DeleteConfirmListener
    implements DialogInterface.OnClickListener
{

    DeleteConfirmListener(ChatHistoryMenuClickListener chathistorymenuclicklistener1, ChatHistoryAdapterData selection)
    {
        menuClickListener = chathistorymenuclicklistener1;
        chatList = selection;
    }

    @Override
    public final void onClick(DialogInterface dialoginterface, int j)
    {
        // The footer's dialog reference is cleared before any deletion work starts.
        menuClickListener.controller.dialog = null;
        ChatHistoryFooter footer = menuClickListener.controller;
        ChatHistoryAdapterData selection = chatList;
        footer.activity.helper.showProgress();
        Set selectedIds = selection.selectedMessageIds;
        LongSparseArray items = selection.selectionQueue;
        String chatId = ChatHistoryManager.getChatId();
        // The selection is marked busy and progress is shown before the task runs; the task's
        // onPostExecute hides progress and refreshes the list.
        selection.setBusy(true);
        new DeleteMessagesTask(footer, chatId, selectedIds, items).execute(new Void[0]);
    }

    final ChatHistoryMenuClickListener menuClickListener;
    final ChatHistoryAdapterData chatList;
}
