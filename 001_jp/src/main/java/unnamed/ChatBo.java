package unnamed;

import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

import jp.quatenex.line.barato.model.ChatMessage;
import jp.quatenex.line.barato.model.SendState;

/**
 * The chat rules on top of the message and chat tables: reading messages as ChatMessage, their
 * delivery state and image size, the member events of rooms and groups, and the chats themselves.
 */
public final class ChatBo {
    public static final ChatHistoryDao messageStore = new ChatHistoryDao();
    /**
     * The delivered time of a message that is still being sent, so that it sorts after every
     * delivered one.
     */
    public static final Date FAR_FUTURE_DATE = new Date(Long.MAX_VALUE);

    public ChatBo() {
    }

    public static ChatMessage getMessage(Long id) {
        MessageRecord record = ChatHistoryDao.getMessageById(id);
        return record != null ? toChatMessage(record) : null;
    }

    public static ChatMessage getLastMessage(String chatId) {
        MessageRecord record = ChatHistoryDao.getLatestMessage(chatId);
        return record != null ? toChatMessage(record) : null;
    }

    public static ChatMessage toChatMessage(MessageRecord record) {
        ChatMessage message = new ChatMessage();
        message.setId(record.getRecordId());
        message.setTitle(record.getSummary());
        message.setSubtitle(record.getSubject());
        message.setCreatedAt(record.getSentAt());
        message.setModifiedAt(record.getReadAt());
        message.setThumbnailUrl(record.getThumbnailUrl());
        if (record.getDisplayType() != null) {
            message.setEncryptionKey(ContentType.fromId(record.getDisplayType().intValue()));
        }
        if (record.getImagePath() != null) {
            message.setMessage(new ChatHistoryParameters(record.getImagePath()));
        }
        MessageStatus status = record.getMessageType();
        if (status != null) {
            for (SendState state : SendState.values()) {
                if (SendState.toUploadState(state) == status) {
                    message.setState(state);
                }
            }
        }
        return message;
    }

    /**
     * The server id of the newest message of the chat, which the server's delete marks up to.
     */
    public static String getMessageLabel(String chatId) {
        return ChatHistoryDao.getLatestMessageId(chatId);
    }

    public static boolean hasChat(String chatId) {
        return ChatDao.chatExists(chatId);
    }

    public static boolean hasContacts() {
        return ContactDao.countFriends(DatabaseManager.getReadable(DbType.MAIN)) > 0;
    }

    /**
     * Removes the chat and its messages from the device.
     */
    public static void hideChat(String chatId) {
        ChatHistoryDao.deleteChat(chatId);
        ChatDao.deleteChat(chatId);
    }

    public static void deleteMessage(long id) {
        ChatHistoryDao.deleteMessage(DatabaseManager.getWritable(DbType.MAIN), Long.valueOf(id));
    }

    /**
     * Deletes the given messages of the chat; false when the delete failed.
     */
    public static boolean deleteMessageIds(String chatId, Collection ids) {
        try {
            ChatHistoryDao.deleteMessages(DatabaseManager.getWritable(DbType.MAIN), (Long[]) ids.toArray(new Long[ids.size()]));
            return true;
        } catch (RuntimeException e) {
            return false;
        }
    }

    /**
     * Stores the size that the message's image is shown at.
     */
    public static int updateMessageFlags(long id, int width, int height) {
        return ChatHistoryTable.table.update(DatabaseManager.getWritable(DbType.MAIN))
                .put(ChatHistoryTable.attachmentImageWidthColumn, Integer.valueOf(width))
                .put(ChatHistoryTable.attachmentImageHeightColumn, Integer.valueOf(height))
                .whereClause(ChatHistoryTable.idColumn.getSelection(), new String[]{String.valueOf(id)})
                .update();
    }

    /**
     * Writes the message's server id, delivery state and delivered time, each only when given.
     * With onlyIfSending set, a message that is no longer being sent keeps its state. Returns the
     * number of rows changed.
     */
    public static int updateMessageStatus(Long localId, String serverId, SendState state, Date deliveredTime,
            boolean onlyIfSending) {
        if (localId == null || (serverId == null && state == null && deliveredTime == null)) {
            return 0;
        }
        UpdateStatement update = ChatHistoryTable.table.update(DatabaseManager.getWritable(DbType.MAIN));
        if (serverId != null) {
            update.put(ChatHistoryTable.serverIdColumn, serverId);
        }
        if (state != null) {
            update.put(ChatHistoryTable.statusColumn, SendState.toUploadState(state).getId());
        }
        if (deliveredTime != null) {
            update.put(ChatHistoryTable.deliveredTimeColumn, deliveredTime);
        }
        if (onlyIfSending) {
            update.whereClause(ChatHistoryTable.idColumn.getSelection() + " AND " + ChatHistoryTable.statusColumn.getSelection(),
                    new String[]{String.valueOf(localId), String.valueOf(MessageStatus.SENDING.getId())});
        } else {
            update.whereClause(ChatHistoryTable.idColumn.getSelection(), new String[]{String.valueOf(localId)});
        }
        return update.update();
    }

    /**
     * Stores the content metadata of the message with the server id.
     */
    public static void setChatMeta(String serverId, String metadata) {
        ChatHistoryDao.updateMessageField(serverId, metadata);
    }

    /**
     * Records that members came into a chat: invited by inviterMid into a room, or joined a group
     * when inviterMid is null. The members join the chat's member list.
     */
    public static void addChatMessage(ChatType type, String chatId, String inviterMid, List mids, Date time)
            throws ServiceException {
        List receipts = toReceipts(mids);
        if (inviterMid != null) {
            ChatHistoryDao.insertInviteEvent(chatId, inviterMid, receipts, time, MessageStatus.RECEIVED);
        } else {
            ChatHistoryDao.insertJoinEvent(chatId, null, receipts, time, MessageStatus.RECEIVED);
        }
        if (type == ChatType.ROOM || inviterMid == null) {
            SQLiteDatabase db = DatabaseManager.getWritable(DbType.MAIN);
            for (Iterator it = mids.iterator(); it.hasNext(); ) {
                ChatDao.addChatMember(db, chatId, (String) it.next(), time);
            }
        }
    }

    /**
     * Records that inviterMid invited members to a group; they are not members until they accept.
     */
    public static void addChatMessageId(String groupId, String inviterMid, List mids, Date time) {
        ChatHistoryDao.insertInviteEvent(groupId, inviterMid, toReceipts(mids), time, MessageStatus.RECEIVED);
    }

    /**
     * Records that members left a room, and takes them off its member list.
     */
    public static void addReceivedMessages(String roomId, List mids, Date time) {
        ChatHistoryDao.insertLeaveRoomEvent(roomId, toReceipts(mids), time, MessageStatus.RECEIVED);
        SQLiteDatabase db = DatabaseManager.getWritable(DbType.MAIN);
        for (Iterator it = mids.iterator(); it.hasNext(); ) {
            ChatDao.removeChatMember(db, roomId, (String) it.next());
        }
    }

    /**
     * Makes sure that the chat with the message's receiver exists, created at the message's time.
     */
    public static void getChatByType(String to, ChatType toType, long createdTime) {
        if (!ChatDao.chatExists(to)) {
            ChatRoomSettings2 room = new ChatRoomSettings2();
            room.setTitle(to);
            room.setChatType(toType);
            room.setCreatedAt(new Date(createdTime));
            ChatDao.saveChat(room, new Date(createdTime), true);
        }
    }

    private static List toReceipts(List mids) {
        List receipts = new ArrayList();
        for (Iterator it = mids.iterator(); it.hasNext(); ) {
            OperationResult receipt = new OperationResult();
            receipt.setCode((String) it.next());
            receipt.setState(OperationState.SUCCESS);
            receipts.add(receipt);
        }
        return receipts;
    }
}
