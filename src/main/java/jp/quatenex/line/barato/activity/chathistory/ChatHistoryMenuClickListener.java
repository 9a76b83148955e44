/*
 * Handles a tap on the footer's action button while messages are selected, acting on the selection
 * that contentsView reports. The selection's getSelectionLimit value chooses between a delete
 * confirmation dialog, a forward screen and ChatHistoryFooter.exportToNote. The delete dialog's
 * listener keeps the selection for later use, and the forward screen receives the selected ids
 * together with counts of each media type. The listener holds only the footer and reaches the
 * activity through it.
 */
package jp.quatenex.line.barato.activity.chathistory;

import android.util.Pair;
import android.view.View;

import java.util.Set;

import android.util.LongSparseArray;
import jp.quatenex.line.barato.activity.chathistory.list.MessageType;
import jp.quatenex.line.barato.activity.chathistory.list.ChatHistoryAdapterData;
import jp.quatenex.line.barato.activity.selectchat.SelectChatInnerActivity;
import jp.quatenex.line.barato.common.view.DialogUtil;

final class ChatHistoryMenuClickListener
    implements View.OnClickListener
{

    ChatHistoryMenuClickListener(ChatHistoryFooter chathistoryfooter1)
    {
        controller = chathistoryfooter1;
    }

    @Override
    public final void onClick(View view)
    {
        // No view state means there is no selection, so the tap does nothing.
        ChatHistoryAdapterData selection = controller.activity.contentsView.getViewState();
        if (selection == null)
        {
            return;
        }
        // 0: delete, 1: forward to another chat, 2: share to note
        switch (selection.getSelectionLimit())
        {
        case 0:
            // The dialog is stored on the footer so the confirm listener can clear it later; the
            // cancel button has no listener.
            controller.dialog = DialogUtil.createAndShowDialog(controller.activity, null, controller.activity.getString(2131166013), Integer.valueOf(2131166010), new DeleteConfirmListener(this, selection), Integer.valueOf(android.R.string.cancel), null, true);
            break;

        case 1:
        {
            ChatHistoryFooter footer = controller;
            // The selection panel is closed before the media types are counted and the forward
            // screen is started.
            footer.activity.setPanelVisible(false, -1);
            Set selectedIds = selection.selectedMessageIds;
            LongSparseArray items = selection.selectionQueue;
            int fileCount = 0;
            int videoCount = 0;
            int audioCount = 0;
            int imageCount = 0;
            // The counts come from selectionQueue, whose values are pairs with the message type
            // first; any other type adds to none of the four counts. Example: two images and one
            // file give imageCount 2, fileCount 1, and 0 for audio and video.
            for (int index = 0; index < items.size(); index++)
            {
                Pair pair = (Pair)items.valueAt(index);
                if (pair.first == MessageType.IMAGE)
                {
                    imageCount++;
                } else
                if (pair.first == MessageType.AUDIO)
                {
                    audioCount++;
                } else
                if (pair.first == MessageType.VIDEO)
                {
                    videoCount++;
                } else
                if (pair.first == MessageType.FILE)
                {
                    fileCount++;
                }
            }

            // The ids come from selectedMessageIds, which is a different collection from the queue
            // used for counting.
            Long ids[] = (Long[])selectedIds.toArray(new Long[selectedIds.size()]);
            footer.activity.startActivity(SelectChatInnerActivity.createMessageForwardIntent(footer.activity, ids, imageCount, audioCount, videoCount, fileCount));
            break;
        }

        case 2:
            controller.exportToNote(selection);
            break;

        // Any other value makes the tap have no effect.
        default:
            break;
        }
    }

    final ChatHistoryFooter controller;
}
