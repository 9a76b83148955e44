/*
 * Receives batches of server operations for the subscribed OperationType values and sorts them
 * into two id lists for the selection screen. Blocks, unregistrations, leaving a group or room,
 * and being kicked out of a group add ids to the removed list. Profile updates and group updates
 * add ids to the updated list. One call to updateSelectedList per batch applies both lists
 * together.
 */
package jp.quatenex.line.barato.activity.selectchat;

import android.os.Handler;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import unnamed.AccountManager;
import unnamed.BlockContactRequest;
import unnamed.ReceiveOperation;
import unnamed.HandlerEventDispatcher;
import unnamed.LeaveGroupHandler;
import unnamed.LeaveRoomHandler;
import unnamed.Operation;
import unnamed.NotifiedUnregisterUserHandler;
import unnamed.OperationType;
import unnamed.UpdateGroupHandler;

final class ChatEventHandler extends HandlerEventDispatcher
{
    final SelectChatInnerActivity activity;

    ChatEventHandler(SelectChatInnerActivity chatActivity, Handler handler, OperationType... types)
    {
        super(handler, types);
        activity = chatActivity;
    }

    @Override
    public final void onBatch(List list)
    {
        // Ignores the batch when the activity is finishing, so no list update is made on a screen
        // that is going away.
        if (activity.isFinishing())
            return;
        ArrayList removedIds = new ArrayList();
        ArrayList updatedIds = new ArrayList();
        OperationType type = null;

        for(Iterator iterator = list.iterator();iterator.hasNext();)
        {
            Operation item = (Operation)iterator.next();
            type = item.type;

            if (type == OperationType.BLOCK_CONTACT)
            {
                String blockedMid = BlockContactRequest.getMidFromParams(item);
                removedIds.add(blockedMid);
            } else
            if (type == OperationType.NOTIFIED_UNREGISTER_USER)
            {
                String unregisteredMid = NotifiedUnregisterUserHandler.getMid(item);
                removedIds.add(unregisteredMid);
            } else
            if (type == OperationType.LEAVE_GROUP)
            {
                String leftGroupId = LeaveGroupHandler.getGroupId(item);
                removedIds.add(leftGroupId);
            } else
            if (type == OperationType.NOTIFIED_KICKOUT_FROM_GROUP)
            {
                // param2 holds the kicked mids. The group is removed only when the current
                // account's mid is among them, so other members being kicked out change nothing. A
                // null split result is skipped.
                List kickedMids = ReceiveOperation.splitIds(item.param2);
                String myMid = AccountManager.getInstance().getMid();
                if (kickedMids != null && kickedMids.contains(myMid))
                {
                    // For this type, item.param1 carries the group id.
                    String groupId = item.param1;
                    removedIds.add(groupId);
                }
            } else
            if (type == OperationType.LEAVE_ROOM)
            {
                String leftRoomId = LeaveRoomHandler.getRoomId(item);
                removedIds.add(leftRoomId);
            } else
            if (type == OperationType.NOTIFIED_UPDATE_PROFILE)
            {
                // For profile updates, item.param1 is the updated user's mid.
                String profileMid = item.param1;
                updatedIds.add(profileMid);
            } else
            if (type == OperationType.UPDATE_GROUP)
            {
                String updatedGroupId = UpdateGroupHandler.getGroupId(item);
                updatedIds.add(updatedGroupId);
            } else
            if (type == OperationType.NOTIFIED_UPDATE_GROUP)
            {
                String notifiedGroupId = UpdateGroupHandler.getGroupId(item);
                updatedIds.add(notifiedGroupId);
            }
        }

        // Operations of other types add nothing. This call runs even when both lists are empty.
        activity.updateSelectedList(removedIds, updatedIds);
    }
}
