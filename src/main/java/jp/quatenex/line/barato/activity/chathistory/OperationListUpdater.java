/*
 * Applies batches of server operations to the open chat screen. Each operation is first mapped to
 * the chat it concerns and skipped if that is another chat. The remaining operations set flags for
 * a list reload, a member refresh, a sound and clearing the typing notice, and collect
 * read-receipt ids while no reload is due. After the loop the flags are applied once, in order:
 * clear typing, check receipts against UserNameCache, reload the list, reload the history, then
 * play the sound.
 */
package jp.quatenex.line.barato.activity.chathistory;

import android.os.Handler;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import jp.quatenex.line.barato.model.ChatUtils;
import jp.quatenex.line.barato.model.BoardType;
import jp.quatenex.line.barato.model.ServiceTypeHelper;
import unnamed.AccountManager;
import unnamed.Buddy;
import unnamed.ChatHistoryParameters;
import unnamed.ContentType;
import unnamed.HashUtils;
import unnamed.HandlerEventDispatcher;
import unnamed.HiddenContactCache;
import unnamed.MessageEventResolver;
import unnamed.Message3;
import unnamed.Operation;
import unnamed.ChatType;
import unnamed.NeloReporter;
import unnamed.NotificationSettings;
import unnamed.OperationHandlerRegistry;
import unnamed.OperationType;
import unnamed.PublicKeyState;
import unnamed.SoundEffectPlayer;
import unnamed.SoundEvent;
import unnamed.ChatEventDispatcher;
import jp.quatenex.line.barato.service.MessageExtras;



final class OperationListUpdater extends HandlerEventDispatcher
{
    final ChatHistoryActivity activity;

    OperationListUpdater(ChatHistoryActivity chathistoryactivity, Handler handler, OperationType... types)
    {
        super(handler, types);
        activity = chathistoryactivity;
    }

    @Override
    public final void onBatch(List<Operation> list)
    {
        // A closing activity or no open chat drops the whole batch.
        if (activity.isFinishing() || ChatHistoryManager.getChatId() == null)
        {
            return;
        }
        String myMid = AccountManager.getInstance().getMid();
        List receiptMids = null;
        boolean playSound = false;
        boolean newMessage = false;
        boolean reload = false;
        boolean refreshFriends = false;
        boolean clearTyping = false;
        for (Operation item : (List<Operation>) list)
        {
            // Once these four flags are set, later items can change nothing. newMessage is only
            // set together with clearTyping, and receipts are only used when no reload is due.
            if (playSound && newMessage && reload && refreshFriends)
            {
                break;
            }
            Message3 message = item.message;
            String targetId = null;
            if (message != null)
            {
                // The chat is the sender, or the recipient when the sender is this account. A
                // message from this account to X maps to X, and a message from X to this account
                // also maps to X.
                targetId = message.from;
                if (targetId != null && targetId.equals(myMid))
                {
                    targetId = message.to;
                }
                // For a SINGLE (id 1) toType, a private message (session 1) is matched against the
                // peer's private chat (ChatUtils.toPrivateChatId), as ReceiveMessageHandler stores it.
                if (message.toType == ChatType.SINGLE)
                {
                    ChatType toType = message.toType;
                    targetId = message.sessionId == 1 ? ChatUtils.toPrivateChatId(targetId) : targetId;
                }
            }
            // operations addressed to another chat are ignored
            if (targetId != null && !ChatHistoryManager.isCurrentChat(targetId))
            {
                continue;
            }
            // Items without a message keep a null targetId and pass the filter above. The group
            // and contact cases check item.param1 themselves.
            switch (item.type)
            {
            case RECEIVE_MESSAGE:
                Message3 received = item.message;
                if (received == null)
                {
                    // A RECEIVE_MESSAGE without a message is logged but still sets the reload,
                    // sound and typing flags below.
                    NeloReporter.logError(null, "ChatHistory", "Message object did not exist in Operation of RECEIVE_MESSAGE.", "jp.quatenex.line.barato.activity.ChatHistoryActivity.receiveOpListenerForUpdateList#receiveOperationsByUIThread()");
                } else
                if (received.contentType == ContentType.POSTNOTIFICATION)
                {
                    // The service type comes from the message's content metadata. Only supported
                    // types refresh the note header (onRemoved).
                    if (ServiceTypeHelper.isSupported(BoardType.fromCode(ChatHistoryParameters.fromServiceMessage(new MessageExtras(message.contentMetadata), message.contentType).getParam("serviceType"))))
                    {
                        activity.getChatHistoryPresenter().onRemoved(ChatHistoryManager.getState());
                    }
                } else
                // A sticker with sound plays it once on arrival; the list marks it as pending.
                if (received.contentType == ContentType.STICKER
                        && ChatHistoryParameters.fromServiceMessage(new MessageExtras(message.contentMetadata), message.contentType).getStickerOption().hasSound()
                        && activity.contentsView.getViewState() != null)
                {
                    activity.contentsView.getViewState().setSoundPendingMessageId(received.id);
                }
                // Every RECEIVE_MESSAGE that reaches this point sets these four flags, whatever
                // its content type.
                playSound = true;
                newMessage = true;
                reload = true;
                clearTyping = true;
                break;

            case SEND_MESSAGE:
            case FAILED_SEND_MESSAGE:
            case SEND_CONTENT:
                reload = true;
                break;

            case RECEIVE_MESSAGE_RECEIPT:
                // Receipts are collected only while no reload is due; if a reload is set later,
                // the list is reloaded anyway and the collected ids are not checked.
                if (!reload)
                {
                    if (receiptMids == null)
                    {
                        receiptMids = new ArrayList();
                    }
                    // param2 is stored as a String, then hashed before the UserNameCache check
                    // after the loop.
                    receiptMids.add(item.param2);
                }
                break;

            case INVITE_INTO_ROOM:
            case INVITE_INTO_GROUP:
            case CANCEL_INVITATION_GROUP:
            case KICKOUT_FROM_GROUP:
            case NOTIFIED_INVITE_INTO_GROUP:
            case NOTIFIED_INVITE_INTO_ROOM:
            case NOTIFIED_LEAVE_ROOM:
            case NOTIFIED_ACCEPT_GROUP_INVITATION:
            case NOTIFIED_CANCEL_INVITATION_GROUP:
            case NOTIFIED_LEAVE_GROUP:
            case NOTIFIED_KICKOUT_FROM_GROUP:
            case NOTIFIED_UPDATE_GROUP:
            case UPDATE_GROUP:
                // These types count only when param1 names the open chat, and they then set both
                // the list reload and the history reload.
                String groupChatId = item.param1;
                if (groupChatId != null && ChatHistoryManager.isCurrentChat(groupChatId))
                {
                    reload = true;
                    refreshFriends = true;
                }
                break;

            case BLOCK_CONTACT:
            case UNBLOCK_CONTACT:
                // the menu's Block and Unblock act again once a block or unblock has come
                activity.menuHandler.onContactBlockChanged(OperationHandlerRegistry.getInstance().getHandler(item.type));
            case NOTIFIED_UNREGISTER_USER:
            case ADD_CONTACT:
                // BLOCK_CONTACT and UNBLOCK_CONTACT fall through to here after notifying the menu,
                // so they also run this member check.
                String contactId = item.param1;
                // refreshFriends is set only when param1 is a member of the open chat's state.
                if (contactId != null && ChatHistoryManager.getState().hasMember(contactId))
                {
                    refreshFriends = true;
                }
                break;

            case NOTIFIED_UPDATE_PUBLICKEYCHAIN:
                // Applies only in a secret chat. A key-chain update whose state is not UPDATED and
                // that belongs to the partner's profile triggers a member refresh; the |= keeps an
                // earlier true.
                if (ChatHistoryManager.isSecret())
                {
                    String keyOwnerId = item.param1;
                    if (MessageEventResolver.getPublicKeyState(item) != PublicKeyState.UPDATED)
                    {
                        Buddy buddy = ChatHistoryManager.getPartner();
                        refreshFriends |= buddy != null && buddy.getProfileId().equals(keyOwnerId);
                    }
                }
                break;

            default:
                break;
            }
        }

        // The chat id is read again after the loop and used for the typing notice, the receipt
        // cache and the sound check.
        String chatId = ChatHistoryManager.getChatId();
        if (clearTyping)
        {
            ChatEventDispatcher.getInstance().notifyMessageReceiving(chatId);
        }
        if (!reload && receiptMids != null)
        {
            UserNameCache usernamecache = UserNameCache.getInstance();
            Iterator iterator = receiptMids.iterator();
            while (iterator.hasNext())
            {
                // One put that returns true for a hashed receipt id is enough to force a reload,
                // so the loop stops there.
                if (usernamecache.put(chatId, HashUtils.hash((String) iterator.next())))
                {
                    reload = true;
                    break;
                }
            }
        }
        if (reload)
        {
            // newMessage is true only when the batch held a RECEIVE_MESSAGE for this chat.
            activity.clearAndReload(newMessage, null);
        }
        if (refreshFriends)
        {
            activity.reloadHistory();
        }
        if (playSound)
        {
            NotificationSettings.getInstance();
            // The sound plays only when sound is on in NotificationSettings and HiddenContactCache
            // contains the chat id.
            if (NotificationSettings.isSound() && HiddenContactCache.getInstance().contains(chatId))
            {
                SoundEffectPlayer.playSound(activity, SoundEvent.SEND_MESSAGE);
            }
        }
    }
}
