package unnamed;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

import android.content.Context;

import jp.quatenex.line.barato.LineApplication;
import jp.quatenex.line.barato.activity.chathistory.list.ChatHistoryTextHelper;
import jp.quatenex.line.barato.model.ChatMessage;
import jp.quatenex.line.barato.model.ChatSummary;
import jp.quatenex.line.barato.model.ChatUtils;
import jp.quatenex.line.barato.model.ChatMessageType;
import jp.quatenex.line.barato.model.Location;
import jp.quatenex.line.barato.model.SendState;

/**
 * The chat rules on top of the message and chat tables: reading messages as ChatMessage, their
 * delivery state and image size, the member events of rooms and groups, and the chats themselves.
 */
public final class ChatBo {
    public static final ChatHistoryDao messageStore = new ChatHistoryDao();
    /**
     * The delivered time of a message that is still being sent, so that it sorts after every
     * delivered one: the end of year 9999 (UTC), which the send screens' timeouts can add minutes
     * to without overflowing.
     */
    public static final Date FAR_FUTURE_DATE = new Date(253402300799000L);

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
        message.setChatId(record.getSummary());
        message.setServerId(record.getName());
        message.setFrom(record.getSubject());
        message.setText(record.getSender());
        message.setCreatedAt(record.getSentAt());
        message.setModifiedAt(record.getReadAt());
        message.setContentUri(record.getThumbnailUrl());
        message.setImageAttached(record.isStarred());
        if (record.getStickerPackageId() != null && record.getStickerId() != null) {
            message.setWidth(record.getStickerPackageId().intValue());
            message.setHeight(record.getStickerId().intValue());
        }
        if (record.getContentType() != null) {
            try {
                message.setCategory(ChatMessageType.valueOf(record.getContentType().name()));
            } catch (IllegalArgumentException e) {
                // event kinds that a message row never has
            }
        }
        if (record.getAttachment() != null || record.getLocale() != null) {
            message.setLocation(new Location(record.getLocale(), record.getExtra(), record.getOrigin(), record.getAttachment()));
        }
        message.setChunkData(record.getData());
        if (record.getDisplayType() != null) {
            message.setEncryptionKey(ContentType.fromValue(record.getDisplayType().intValue()));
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
     * Deletes the given messages of the chat, whose last message is then the newest one left (none
     * when none is left), with the text of the newest one left that has a text, as a photo that
     * comes leaves the chat's text as it was; false when the delete failed.
     */
    public static boolean deleteMessageIds(String chatId, Collection ids) {
        try {
            ChatHistoryDao.deleteMessages(DatabaseManager.getWritable(DbType.MAIN), (Long[]) ids.toArray(new Long[ids.size()]));
            MessageRecord last = ChatHistoryDao.getLatestMessage(chatId);
            if (last != null && last.getSender() == null) {
                last.setSender(getLastText(chatId));
            }
            if (last == null || last.getSender() == null) {
                ChatDao.resetChatUnread(chatId);
            }
            if (last != null) {
                update(null, last);
            }
            return true;
        } catch (RuntimeException e) {
            return false;
        }
    }

    /** The text of the chat's newest message that has one; null when none has. */
    private static String getLastText(String chatId) {
        Cursor cursor = ChatHistoryDao.queryChatsByPeer(DatabaseManager.getReadable(DbType.MAIN), chatId);
        try {
            while (cursor.moveToNext()) {
                MessageRecord record = ChatHistoryDao.readMessage(cursor);
                if (record.getSender() != null && !ChatEventType.isEventType(record.getContentType())) {
                    return record.getSender();
                }
            }
            return null;
        } finally {
            cursor.close();
        }
    }

    /**
     * Stores where the message's media is kept on the device; null forgets a file that is gone.
     */
    public static int setLocalPath(long id, String localPath) {
        return ChatHistoryTable.table.update(DatabaseManager.getWritable(DbType.MAIN))
                .put(ChatHistoryTable.attachmentLocalUriColumn, (Object) localPath)
                .whereClause(ChatHistoryTable.idColumn.getSelection(), new String[]{String.valueOf(id)})
                .update();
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
     * Stores the shown image size on the message with the given server id.
     */
    public static int updateImageSize(String serverId, int width, int height) {
        return ChatHistoryTable.table.update(DatabaseManager.getWritable(DbType.MAIN))
                .put(ChatHistoryTable.attachmentImageWidthColumn, Integer.valueOf(width))
                .put(ChatHistoryTable.attachmentImageHeightColumn, Integer.valueOf(height))
                .whereClause(ChatHistoryTable.serverIdColumn.name + "=?", new String[]{serverId})
                .update();
    }

    /**
     * Like the five-argument form, with deliveredTime as the delivered time; a sentTime also
     * becomes the message's created time.
     */
    public static int updateMessageStatus(Long localId, String serverId, SendState state, Date sentTime,
            boolean onlyIfSending, Date deliveredTime) {
        int rows = updateMessageStatus(localId, serverId, state, deliveredTime, onlyIfSending);
        if (rows > 0 && sentTime != null) {
            ChatHistoryTable.table.update(DatabaseManager.getWritable(DbType.MAIN))
                    .put(ChatHistoryTable.createdTimeColumn, sentTime)
                    .whereClause(ChatHistoryTable.idColumn.getSelection(), new String[]{String.valueOf(localId)})
                    .update();
        }
        return rows;
    }

    /**
     * Writes the message's server id, delivery state and delivered time, each only when given.
     * With onlyIfSending set, a message that is no longer being sent (sending, or waiting for its
     * upload) keeps its state. Returns the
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
            update.whereClause(ChatHistoryTable.idColumn.getSelection() + " AND " + ChatHistoryTable.statusColumn.name + " IN (?, ?)",
                    new String[]{String.valueOf(localId), String.valueOf(MessageStatus.SENDING.getId()),
                            String.valueOf(MessageStatus.WAITING_COMPLETE_UPLOAD.getId())});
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
     * when inviterMid is null. The members, and a room's inviter, join the chat's member list.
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
            if (type == ChatType.ROOM) {
                ChatDao.addChatMember(db, chatId, inviterMid, time);
            }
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

    // ---- the chat list and chat screen's reads and updates

    public static final ChatDao chatDao = new ChatDao();

    /** Unread messages over all chats, the number on the launcher badge. */
    public static int getUnreadCount() {
        return ChatDao.getTotalUnreadCount();
    }

    public static List getMembers(String chatId) {
        return ChatDao.listChatMembers(chatId);
    }

    /**
     * The chat with the id; with create set, a missing chat is made first, as a group or as a
     * room or one-to-one chat as the id tells.
     */
    public static ChatRoomSettings2 loadRoom(String chatId, boolean group, boolean create) {
        ChatRoomSettings2 room = ChatDao.getChat(chatId);
        if (room == null && create) {
            ChatType type = group ? ChatType.GROUP
                    : (ChatUtils.isRoomId(chatId) ? ChatType.ROOM : ChatType.SINGLE);
            getChatByType(chatId, type, System.currentTimeMillis());
            room = ChatDao.getChat(chatId);
        }
        return room;
    }

    public static ChatMessage findMessageByServerId(String serverId) {
        MessageRecord record = ChatHistoryDao.getMessageByKey(serverId);
        return record != null ? toChatMessage(record) : null;
    }

    /** Deletes the chat's messages up to and including the one with the id. */
    public static void clearMessages(String chatId, Long upToId) {
        ChatHistoryTable.table.delete(DatabaseManager.getWritable(DbType.MAIN))
                .whereClause(ChatHistoryTable.chatIdColumn.getSelection() + " AND "
                        + ChatHistoryTable.idColumn.name + "<=?", new String[]{chatId, String.valueOf(upToId)})
                .execute();
        ChatEventNotifier.getInstance().notifyChatDeleted(chatId);
    }

    /** The chats whose name matches the query; every shown chat without one. */
    public static Cursor queryChatList(String query) {
        return StringUtils.isEmpty(query) ? ChatDao.queryVisibleChats() : ChatDao.queryChatsBySearch(query);
    }

    /** Writes each chat of the list (ChatRoomSettings2) in the caller's transaction. */
    public static void updateList(SQLiteDatabase db, List chats) {
        for (Iterator it = chats.iterator(); it.hasNext(); ) {
            ChatRoomSettings2 room = (ChatRoomSettings2) it.next();
            ChatDao.insertChat(db, room, room.getCreatedAt());
        }
    }

    /** Records that kickerMid removed members from a group. */
    public static void recordKickoutEvent(String groupId, String kickerMid, List mids, Date time) {
        ChatHistoryDao.insertKickoutEvent(groupId, kickerMid, toReceipts(mids), time, MessageStatus.RECEIVED);
    }

    /** Records that the invitation of members to a group was cancelled. */
    public static void recordLeaveEvent(String groupId, String inviterMid, List mids, Date time) {
        ChatHistoryDao.insertCancelInvitationEvent(groupId, inviterMid, toReceipts(mids), time, MessageStatus.RECEIVED);
    }

    /** Records the user's invitation into a room; results hold one receipt per invited member. */
    public static Long recordRoomInvite(String roomId, String inviterMid, List results, Date time) {
        return ChatHistoryDao.insertInviteEvent(roomId, inviterMid, results, time, MessageStatus.SENT);
    }

    /** The chat as a summary; null when it is not stored. */
    public static ChatSummary findChat(String chatId) {
        ChatRoomSettings2 room = ChatDao.getChat(chatId);
        if (room == null) {
            return null;
        }
        List members = room.getItems();
        return new ChatSummary(chatId,
                room.getChatType() == null ? null : jp.quatenex.line.barato.model.ChatType.valueOf(room.getChatType().name()),
                null, members, null, room.getPictureUrl(), room.getCreatedAt(),
                members == null ? 0 : members.size(), room.getUnreadCount(), !room.isNotificationEnabled(),
                room.getNote(), room.getDescription(), room.isPinned());
    }

    /** Shows the stored message as its chat's last one. */
    public static void update(Context context, MessageRecord record) {
        ChatDao.updateChat(DatabaseManager.getWritable(DbType.MAIN), record.getSummary(), record.getSubject(),
                record.getSender(), record.getSentAt(), false, false, true, false, null);
    }

    /** The newest message's server id of all chats: up to it, deleting all messages removes them. */
    public static String getTargetId() {
        return ChatHistoryDao.findFirstValidId();
    }

    /** The key of the skin that the chat is shown with. */
    public static String getSkinSetting(String chatId) {
        ChatRoomSettings2 room = ChatDao.getChat(chatId);
        return room != null ? room.getNote() : null;
    }

    /** Tells the chat screens that the stored message changed. */
    public static void updateMessage(Long id) {
        ChatMessage message = getMessage(id);
        if (message != null) {
            notifyMessageUpdated(null, message);
        }
    }

    public static void notifyMessageUpdated(Context context, ChatMessage message) {
        ChangeNotifier.getInstance().notifyChanged("chat_history");
    }

    public static void updateInputText(String chatId, String inputText) {
        ChatTable.table.update(DatabaseManager.getWritable(DbType.MAIN))
                .put(ChatTable.inputTextColumn, inputText)
                .whereClause(ChatTable.chatIdColumn.getSelection(), new String[]{chatId})
                .update();
    }

    public static void updateShowMember(String chatId, boolean showMember) {
        ChatTable.table.update(DatabaseManager.getWritable(DbType.MAIN))
                .put(ChatTable.hideMemberColumn, Boolean.valueOf(showMember))
                .whereClause(ChatTable.chatIdColumn.getSelection(), new String[]{chatId})
                .update();
    }

    private static List toReceipts(List mids) {
        List receipts = new ArrayList();
        for (Iterator it = mids.iterator(); it.hasNext(); ) {
            OperationResult receipt = new OperationResult();
            receipt.setCode((String) it.next());
            receipt.setDetail(ChatHistoryTextHelper.getSenderName(receipt.getCode()));
            receipt.setState(OperationState.SUCCESS);
            receipts.add(receipt);
        }
        return receipts;
    }

    /**
     * Stores the message under the chat (a new row, or the one with the same server id) and makes
     * it the chat's last message. An incoming message counts as unread unless the chat is shown
     * now; an own message marks the chat read up to it. Returns the message's local id.
     */
    public static Long saveMessage(LineApplication application, ChatMessage message, String chatId, MessageStatus status,
            boolean keepChatTime, boolean incoming, boolean own) {
        message.setChatId(chatId);
        if (incoming) // kept unread (read count 0) until the chat is read (ChatHistoryDao.markMessagesRead)
            message.setReadCount(Integer.valueOf(0));
        SQLiteDatabase db = DatabaseManager.getWritable(DbType.MAIN);
        Long localId = ChatHistoryDao.saveMessage(db, toRecord(message, status));
        message.setId(localId);
        Date time = message.getDeliveredTime() != null ? message.getDeliveredTime() : message.getCreatedTime();
        boolean unread = incoming && !application.isRecentLaunch(chatId);
        ChatDao.updateChat(db, chatId, message.getFrom(), message.getText(), time, unread, keepChatTime, true, true,
                own ? message.getServerId() : null);
        return localId;
    }

    /** Stores a message received in a one-to-one chat, making the chat first if needed. */
    public static Long saveUserMessage(LineApplication application, ChatMessage message) {
        return saveReceived(application, message, message.getChatId(), ChatType.SINGLE);
    }

    /** Stores a message received in a room, making the room first if needed. */
    public static Long saveRoomMessage(LineApplication application, ChatMessage message, String roomId) {
        return saveReceived(application, message, roomId, ChatType.ROOM);
    }

    private static Long saveReceived(LineApplication application, ChatMessage message, String chatId, ChatType type) {
        long created = message.getDeliveredTime() != null ? message.getDeliveredTime().getTime() : System.currentTimeMillis();
        getChatByType(chatId, type, created);
        return saveMessage(application, message, chatId, MessageStatus.RECEIVED, false, true, false);
    }

    /**
     * Stores a message the user is sending, as sending, and returns its local id. A message that
     * already has a local id (a resend) keeps its row.
     */
    public static Long sendMessage(Context context, ChatMessage message) {
        if (message.getCreatedTime() == null)
            message.setCreatedTime(new Date());
        MessageRecord record = toRecord(message, MessageStatus.SENDING);
        SQLiteDatabase db = DatabaseManager.getWritable(DbType.MAIN);
        Long localId = message.getLocalId() != null
                ? ChatHistoryDao.updateMessage(db, record, message.getLocalId().longValue())
                : ChatHistoryDao.saveMessage(db, record);
        message.setId(localId);
        ChatDao.updateChat(db, message.getChatId(), message.getFrom(), message.getText(), message.getCreatedTime(), false,
                false, true, true, null);
        return localId;
    }

    /**
     * Tells the chat's listeners that the message with the server id has reached its new state,
     * so that open chat screens redraw it.
     */
    public static void notifyMessageWith(LineApplication application, ChatMessage message, String serverId) {
        if (serverId != null)
            message.setServerId(serverId);
        ChatEventNotifier.getInstance().notifyMessageAdded(message.getChatId(), message.getLocalId(),
                ChatMessageType.toLegacyType(message.getCategory()), message.getEncryptionKey(), message.getText(),
                message.getCreatedTime(), message.getLocation() != null);
    }

    /**
     * Starts a one-to-one chat with the new friend, with a greeting from them as its first
     * message. Returns the chat, or null when it existed already.
     */
    public ChatRoomSettings2 createSingleChat(String mid, String greeting) {
        if (ChatDao.chatExists(mid))
            return null;
        Date now = new Date();
        getChatByType(mid, ChatType.SINGLE, now.getTime());
        ChatMessage message = new ChatMessage();
        message.setCategory(ChatMessageType.MESSAGE);
        message.setFrom(mid);
        message.setText(greeting);
        message.setCreatedTime(now);
        message.setDeliveredTime(now);
        message.setDeliveryState(SendState.RECEIVED);
        saveMessage(jp.quatenex.line.barato.ApplicationHolder.getApplication(), message, mid, MessageStatus.RECEIVED,
                false, false, false);
        return ChatDao.getChat(mid);
    }

    /** The row that stores the message, with the given delivery status. */
    private static MessageRecord toRecord(ChatMessage message, MessageStatus status) {
        MessageRecord record = new MessageRecord();
        record.setName(message.getServerId());
        record.setContentType(ChatMessageType.toLegacyType(message.getCategory()));
        record.setSummary(message.getChatId());
        record.setSubject(message.getFrom());
        record.setSender(message.getText());
        record.setSentAt(message.getCreatedTime());
        record.setReadAt(message.getDeliveredTime());
        record.setMessageType(status);
        record.setFlags(message.getReadCount());
        Location location = message.getLocation();
        if (location != null) {
            record.setLocale(location.name);
            record.setExtra(location.address);
            record.setOrigin(location.phone);
            record.setAttachment(location.point);
        }
        record.setStarred(message.isImageAttached());
        record.setStickerId(message.getImageHeight());
        record.setStickerPackageId(message.getImageWidth());
        record.setDisplayType(Integer.valueOf(message.getContentType() != null ? message.getContentType().getValue() : 0));
        record.setThumbnailUrl(message.getContentUri());
        if (message.getContent() != null)
            record.setImagePath(message.getContent().serialize());
        record.setData(message.getChunkData());
        return record;
    }
}
