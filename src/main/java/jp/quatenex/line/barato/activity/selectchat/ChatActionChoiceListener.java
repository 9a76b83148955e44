/*
 * Handles a tap in the action list built by ChatSelectionHandler.showChoiceDialog. The tapped row
 * index is mapped through the parallel choices list to an action code, so rows and codes stay
 * matched even when the optional third row is absent. Code 0 reopens the chat through
 * openChatHistory. Code 1 starts a group post with the shared content. Code 2 hands the shared
 * image or images to ShareHelper. Codes 1 and 2 finish the selection activity when they go ahead.
 * All values are captured at construction, and the shared content is read from the handler's
 * activity at click time.
 */
package jp.quatenex.line.barato.activity.selectchat;

import android.content.DialogInterface;
import android.net.Uri;

import java.util.ArrayList;

import jp.quatenex.line.barato.activity.chathistory.ChatHistoryRequest;
import jp.quatenex.line.barato.common.access.OBSCopyInfo;
import jp.quatenex.myhome.android.activity.write.PostWriteActivity;
import jp.quatenex.myhome.android.activity.write.WriteParams;
import jp.quatenex.myhome.android.model.GroupSourceType;

import unnamed.ChatType;
import unnamed.ShareHelper;

final class ChatActionChoiceListener
    implements android.content.DialogInterface.OnClickListener
{

    final ChatSelectionHandler handler;
    /**
     * Action codes in row order, as built by showChoiceDialog; the dialog's row index selects one
     * entry.
     */
    final ArrayList choices;
    final String chatId;
    final ChatHistoryRequest request;
    /**
     * Holds the chat name that showChoiceDialog used as the dialog title; it is passed on to
     * openChatHistory.
     */
    final String message;
    /**
     * True when the target is a group; it decides which ChatType id is sent to ShareHelper.
     */
    final boolean confirm;

    ChatActionChoiceListener(ChatSelectionHandler selectionHandler, ArrayList choiceList, String targetId, ChatHistoryRequest historyRequest, String chatName, boolean isGroup)
    {
        handler = selectionHandler;
        choices = choiceList;
        chatId = targetId;
        request = historyRequest;
        message = chatName;
        confirm = isGroup;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which)
    {
        ArrayList choiceList = choices;

        // Maps the row position to its action code. With three rows the codes are [0, 1, 2], but
        // the list, not the position, decides the action.
        switch(((Integer)choiceList.get(which)).intValue())
        {
        case 0:
            String openId = chatId;
            ChatHistoryRequest historyRequest = request;
            String chatName = message;
            ChatSelectionHandler openHandler = handler;
            // Passes false for confirmDestination, so startIntentOrConfirm launches the chat
            // screen without the media-forward dialog.
            openHandler.openChatHistory(openId, historyRequest, false, chatName);
            break;

        case 1:
            String postTargetId = chatId;
            ChatSelectionHandler limitHandler = handler;
            boolean overLimit = limitHandler.chatActivity.checkImageLimit();
            ChatSelectionHandler imagesHandler = handler;
            boolean blocked;
            // Blocks only when a list of images is shared and checkImageLimit reported the limit.
            // A single image, or no images, always proceeds.
            if(imagesHandler.chatActivity.sharedImageUris == null || !overLimit)
                blocked = false;
            else
                blocked = true;
            if(blocked)
                break;
            WriteParams writeParams = new WriteParams();
            // Stores the chat id in body and the shared text in memo.
            writeParams.body = postTargetId;
            SelectChatInnerActivity postActivity = handler.chatActivity;
            String sharedText = postActivity.sharedText;
            writeParams.memo = sharedText;
            WriteParams preparedParams = writeParams.setImages(handler.chatActivity.sharedImageUris, handler.chatActivity.sharedImageUri)
                    .setVideos(handler.chatActivity.sharedVideoUri)
                    .setLocation(handler.chatActivity.sharedLocation);
            GroupSourceType sourceType = GroupSourceType.LINE_SHARE;
            preparedParams.visibility = sourceType;
            // Passes -1 and null straight to startGroupWrite, then finishes the picker once the
            // post screen is requested.
            PostWriteActivity.startGroupWrite(handler.chatActivity, -1, null, preparedParams);
            handler.chatActivity.finish();
            break;

        case 2:
            String shareTargetId = chatId;
            int chatTypeId;
            // Group targets share with the GROUP chat type id, and all other targets with SINGLE.
            if(confirm)
                chatTypeId = ChatType.GROUP.getId();
            else
                chatTypeId = ChatType.SINGLE.getId();
            ChatSelectionHandler shareHandler = handler;
            // A single shared image takes precedence. It is wrapped in a one-element list so that
            // ShareHelper gets the same list shape as the multi-image path.
            if(shareHandler.chatActivity.sharedImageUri != null)
            {
                ShareHelper.prepare();
                SelectChatInnerActivity shareActivity = handler.chatActivity;
                Uri imageUri = handler.chatActivity.sharedImageUri;
                OBSCopyInfo copyInfo = handler.chatActivity.copyInfo;
                ArrayList imageUris = new ArrayList();
                imageUris.add(imageUri);
                ShareHelper.share(shareActivity, shareTargetId, imageUris, chatTypeId);
            } else
            {
                ChatSelectionHandler multiShareHandler = handler;
                if(multiShareHandler.chatActivity.sharedImageUris != null)
                {
                    ShareHelper.prepare();
                    SelectChatInnerActivity multiShareActivity = handler.chatActivity;
                    ShareHelper.share(multiShareActivity, shareTargetId, handler.chatActivity.sharedImageUris, chatTypeId);
                }
            }
            // Finishes even when neither image field is set and nothing was shared.
            handler.chatActivity.finish();
            break;

        default:
            break;
        }

    }
}
