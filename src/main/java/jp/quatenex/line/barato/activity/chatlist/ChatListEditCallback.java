/*
 * Collects completions of chat-removal and leave-room operations started from the edit screen and
 * reports once every pending key is settled. Each result or failure with a usable key removes that
 * chat or room id from pendingKeys. When the set becomes empty, the activity receives successItems
 * through sendToChats if there are any, otherwise the gathered failures through onSendResult.
 */
package jp.quatenex.line.barato.activity.chatlist;

import java.util.List;
import java.util.Set;

import unnamed.LeaveRoomHandler;
import unnamed.ResultCallback4;
import unnamed.ReceiveOperation;
import unnamed.SendChatRemovedOperation;
import unnamed.StringUtils;

final class ChatListEditCallback implements ResultCallback4
{
    final ChatListEditActivity activity;
    final Set pendingKeys;
    final List successItems;
    final List failures;

    public ChatListEditCallback(ChatListEditActivity activity, Set pendingKeys, List successItems, List failures)
    {
        this.activity = activity;
        this.pendingKeys = pendingKeys;
        this.successItems = successItems;
        this.failures = failures;
    }

    @Override
    public final void onResult(ReceiveOperation operation)
    {
        // Operations other than SEND_CHAT_REMOVED and LEAVE_ROOM give a null key and are ignored.
        final String key = keyOf(operation);

        if (StringUtils.isNotEmpty(key))
        {
            activity.selectedIds.remove(key);
            pendingKeys.remove(key);

            // Example: pendingKeys holds A and B; a result for A leaves B, and a later failure for
            // B empties the set and triggers the report.
            if (pendingKeys.size() == 0)
            {
                if (successItems.size() > 0)
                {
                    activity.sendToChats(successItems);
                }
                else
                {
                    activity.onSendResult(failures);
                }
            }
        }
    }

    @Override
    public final void onFailure(ReceiveOperation operation, Throwable error)
    {
        final String key = keyOf(operation);

        if (StringUtils.isNotEmpty(key))
        {
            // When the last pending operation fails, completion is reported the same way as in
            // onResult.
            pendingKeys.remove(key);
            // The error is kept for onSendResult; unlike onResult, the key is not removed from
            // activity.selectedIds.
            failures.add(error);

            if (pendingKeys.size() == 0)
            {
                if (successItems.size() > 0)
                {
                    activity.sendToChats(successItems);
                }
                else
                {
                    activity.onSendResult(failures);
                }
            }
        }
    }

    /**
     * Maps an operation to the id it was tracked under: chatId for chat removal, roomId for
     * leaving a room, null otherwise.
     */
    private static String keyOf(ReceiveOperation operation)
    {
        final String key;

        switch (operation.getOpType())
        {
            case SEND_CHAT_REMOVED:
                key = ((SendChatRemovedOperation) operation).chatId;
                break;

            case LEAVE_ROOM:
                key = ((LeaveRoomHandler) operation).roomId;
                break;

            default:
                key = null;
                break;
        }

        return key;
    }
}
