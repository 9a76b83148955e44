/*
 * Reads and writes chat rows and their member rows in the main SQLite database. Queries start from
 * the shared column list in SELECT_CHAT_COLUMNS. They return raw cursors, id lists, or
 * ChatRoomSettings2 objects built by toChat, which pairs one chat row with its member ids. Several
 * write methods take a sync or immediate flag: they either run the statement at once on the
 * writable database, some then sending a "chat" change through ChangeNotifier, or they hand the
 * SQL or values to DbTasks to run later. Unread counts are never stored as such; they are the
 * message count column minus the read message count column.
 */
package unnamed;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import jp.quatenex.line.barato.activity.chathistory.TimerOption;
import jp.quatenex.line.barato.model.ChatSummary;

public final class ChatDao {

    /**
     * Aliases each chat column to its plain name, so result columns keep those names even when the
     * search joins add contacts and groups tables. The alias c is what buildChatQuery,
     * queryVisibleChats, readChat and getChats attach their joins and where clauses to. A column
     * must be listed here before toChat can read it from these queries.
     */
    private static final String SELECT_CHAT_COLUMNS =
            "select c." + ChatTable.chatIdColumn.name + " " + ChatTable.chatIdColumn.name +
                    ",c." + ChatTable.chatNameColumn.name + " " + ChatTable.chatNameColumn.name +
                    ",c." + ChatTable.ownerMidColumn.name + " " + ChatTable.ownerMidColumn.name +
                    ",c." + ChatTable.lastFromMidColumn.name + " " + ChatTable.lastFromMidColumn.name +
                    ",c." + ChatTable.lastMessageDisplayTimeColumn.name + " " + ChatTable.lastMessageDisplayTimeColumn.name +
                    ",c." + ChatTable.lastMessageColumn.name + " " + ChatTable.lastMessageColumn.name +
                    ",c." + ChatTable.messageCountColumn.name + " " + ChatTable.messageCountColumn.name +
                    ",c." + ChatTable.readMessageCountColumn.name + " " + ChatTable.readMessageCountColumn.name +
                    ",c." + ChatTable.typeColumn.name + " " + ChatTable.typeColumn.name +
                    ",c." + ChatTable.isNotificationColumn.name + " " + ChatTable.isNotificationColumn.name +
                    ",c." + ChatTable.skinKeyColumn.name + " " + ChatTable.skinKeyColumn.name +
                    ",c." + ChatTable.inputTextColumn.name + " " + ChatTable.inputTextColumn.name +
                    ",c." + ChatTable.hideMemberColumn.name + " " + ChatTable.hideMemberColumn.name +
                    ",c." + ChatTable.pTimerColumn.name + " " + ChatTable.pTimerColumn.name +
                    ",c." + ChatTable.isArchivedColumn.name + " " + ChatTable.isArchivedColumn.name +
                    ",c." + ChatTable.readUpColumn.name + " " + ChatTable.readUpColumn.name +
                    " from " + ChatTable.table.tableName + " c";

    /**
     * Same base as SELECT_CHAT_COLUMNS but selecting only the chat id, so getAllChatIds gets the
     * same archive filter and ordering from buildChatQuery.
     */
    private static final String SELECT_CHAT_IDS =
            "select c." + ChatTable.chatIdColumn.name + " " + ChatTable.chatIdColumn.name +
                    " from " + ChatTable.table.tableName + " c";

    // === Queries ===

    public static final Cursor queryAllChats() {
        // Lists unarchived chats, newest last-created time first, with no search filter; the
        // caller must close the returned cursor.
        return buildChatQuery(SELECT_CHAT_COLUMNS, null);
    }

    /**
     * A null or empty str behaves like queryAllChats; otherwise the keyword filter in
     * buildChatQuery applies.
     */
    public static final Cursor queryChatsBySearch(String str) {
        return buildChatQuery(SELECT_CHAT_COLUMNS, str);
    }

    /**
     * Returns null rather than an empty list when no unarchived chat exists, because the list is
     * only created once the cursor has a first row.
     */
    public static final List getAllChatIds() {
        List ids = null;
        Cursor cursor = null;
        try {
            cursor = buildChatQuery(SELECT_CHAT_IDS, null);
            if (cursor.moveToFirst()) {
                ids = new ArrayList();
                do {
                    ids.add(ChatTable.chatIdColumn.readString(cursor));
                } while (cursor.moveToNext());
            }
        } finally {
            // The cursor is closed here even when reading a row throws.
            if (cursor != null) {
                cursor.close();
            }
        }
        return ids;
    }

    /**
     * Appends either a keyword filter or only the archive filter to baseSelect, then orders by
     * last created time descending. With a keyword, a chat matches in three cases: its id is the
     * m_id of a contact whose name contains the keyword and whose status is not UNREGISTERED; its
     * id is a group whose name contains it; or it has such a contact among its members other than
     * the current user. In the member case only chat ids starting with r are considered.
     */
    private static final Cursor buildChatQuery(String baseSelect, String keyword) {
        StringBuilder sql = new StringBuilder();
        String[] args = null;

        sql.append(baseSelect);

        // StringUtils.isNotEmpty picks the branch, so null and empty keywords both take the plain
        // unarchived path with args left null.
        if (StringUtils.isNotEmpty(keyword)) {
            // Left outer joins keep chats that have no matching contact or group; their contacts
            // and groups columns are null, so the name and status tests fail for them.
            sql.append(" left outer join contacts contacts on c.").append(ChatTable.chatIdColumn.name)
                    .append("=contacts.m_id");
            sql.append(" left outer join groups groups on c.").append(ChatTable.chatIdColumn.name)
                    .append("=groups.id");

            // The current user's id is excluded in the member subquery, so the user's own
            // membership never makes a chat match.
            String currentMid = AccountManager.getInstance().getCurrentUserId();
            String memberSubquery =
                    "c." + ChatTable.chatIdColumn.name + " in(select DISTINCT m." + ChatMemberTable.chatIdColumn.name +
                            " from " + ChatMemberTable.table.tableName + " m join contacts contacts on m." + ChatMemberTable.midColumn.name +
                            "=contacts.m_id where contacts.status!=? and contacts.name like ? escape '\t' and m." +
                            ChatMemberTable.chatIdColumn.name + " like ? and m." + ChatMemberTable.midColumn.name + "!=?)";

            // Placeholders bind in this order: status and name for the direct contact test, name
            // for the group test, then status, name, chat id pattern and current user id inside
            // the subquery. The args array below must follow the same order.
            sql.append(" where ((contacts.status!=? and contacts.name like ? escape '\t') or groups.name like ? escape '\t' or ").append(memberSubquery).append(") and c.")
                    .append(ChatTable.isArchivedColumn.name).append("=0");
            // Tab is the declared escape character, so each % and _ in the keyword gets a tab in
            // front to match literally, and the result is wrapped in % for a contains search. For
            // example, the keyword a_b becomes the pattern %a\t_b%.
            String pattern = "%" + keyword.replaceAll("%", "\t%").replaceAll("_", "\t_") + "%";
            String unregisteredCode = String.valueOf(BuddyStatus.UNREGISTERED.code);
            // The fixed r% argument limits the member subquery to chat ids that begin with r.
            args = new String[]{unregisteredCode, pattern, pattern, unregisteredCode, pattern, "r%", currentMid};
        } else {
            sql.append(" where c.").append(ChatTable.isArchivedColumn.name).append("=0");
        }

        sql.append(" order by c.").append(ChatTable.lastCreatedTimeColumn.name).append(" desc");
        // Runs on the readable main database; the caller owns the returned cursor and must close
        // it.
        return DatabaseManager.getReadable(DbType.MAIN).rawQuery(sql.toString(), args);
    }

    /**
     * Returns unarchived chats except those whose contact, matched by chat id or by the midP
     * column, has one of the four listed statuses. Chats with no matching contact pass through the
     * status is null test. The status codes are written into the SQL as numbers, so no selection
     * args are passed.
     */
    public static final Cursor queryVisibleChats() {
        StringBuilder sql = new StringBuilder();
        sql.append(SELECT_CHAT_COLUMNS)
                .append(" left outer join contacts contacts on (c.").append(ChatTable.chatIdColumn.name)
                .append("=contacts.m_id or c.").append(ChatTable.midPColumn.name)
                .append("=contacts.m_id) where c.").append(ChatTable.isArchivedColumn.name)
                .append("=0 and (status is null or contacts.status not in(").append(BuddyStatus.BLOCKED.code).append(",")
                .append(BuddyStatus.BLOCKED_RECOMMENDED.code).append(",")
                .append(BuddyStatus.UNREGISTERED.code).append(",")
                .append(BuddyStatus.DELETED_BLOCKED.code).append(")) order by c.")
                .append(ChatTable.lastCreatedTimeColumn.name).append(" desc");
        return DatabaseManager.getReadable(DbType.MAIN).rawQuery(sql.toString(), null);
    }

    /**
     * Reads every column of the chat row with this id through SQLiteDatabase.query; the caller
     * must close the cursor.
     */
    public static final Cursor queryChatById(String chatId) {
        String sql = "select * from chat where " + ChatTable.chatIdColumn.name + " = ?";
        return DatabaseManager.getReadable(DbType.MAIN)
                .query("chat", null, ChatTable.chatIdColumn.name + " = ?", new String[]{chatId}, null, null, null);
    }

    // === Members ===

    public static final List listChatMembers(String chatId) {
        return selectChatMembers(DatabaseManager.getReadable(DbType.MAIN), chatId);
    }

    /**
     * Reads the member ids of chatId ordered by created time and then mid. A mid that repeats is
     * kept only once, at its first position. A null chatId logs a warning and returns an empty
     * list without querying.
     */
    public static final List selectChatMembers(SQLiteDatabase db, String chatId) {
        if (chatId == null) {
            Log.w("ChatDao", "ChatDao.selectChatMember : chatId is null.");
            return new ArrayList();
        }

        List members = new ArrayList();
        Cursor cursor = null;
        try {
            cursor = ChatMemberTable.table.query(db)
                    .addColumn(ChatMemberTable.midColumn)
                    .whereClause(ChatMemberTable.chatIdColumn.getSelection(), new String[]{chatId})
                    .orderByClause(ChatMemberTable.createdTimeColumn.name + "," + ChatMemberTable.midColumn.name)
                    .query();
            if (cursor.moveToFirst()) {
                do {
                    String mid = ChatMemberTable.midColumn.readString(cursor);
                    if (!members.contains(mid)) {
                        members.add(mid);
                    }
                } while (cursor.moveToNext());
            }
        } finally {
            if (cursor != null) {
                try {
                    cursor.close();
                } finally {
                    // pass
                }
            }
        }
        return members;
    }

    /**
     * Checks against the readable main database.
     */
    public static final boolean chatExists(String chatId) {
        return chatExistsIn(DatabaseManager.getReadable(DbType.MAIN), chatId);
    }

    /**
     * True when at least one chat row has this id, since moveToFirst reports whether the cursor
     * has any row. The result is taken before finally closes the cursor.
     */
    private static boolean chatExistsIn(SQLiteDatabase db, String chatId) {
        Cursor cursor = null;
        try {
            StringBuilder sql = new StringBuilder();
            sql.append("select * from ").append(ChatTable.table.tableName)
                    .append(" where ").append(ChatTable.chatIdColumn.name).append("=?");
            cursor = db.rawQuery(sql.toString(), new String[]{chatId});
            return cursor.moveToFirst();
        } finally {
            if (cursor != null) {
                try {
                    cursor.close();
                } finally {
                    // pass
                }
            }
        }
    }

    // === Chat read ===

    public static ChatRoomSettings2 getChat(String chatId) {
        return readChat(chatId, DatabaseManager.getReadable(DbType.MAIN));
    }

    /**
     * Member ids are read first, through the readable main database rather than db, and then the
     * single chat row is mapped together with them. Returns null when no chat row has this id.
     */
    private static ChatRoomSettings2 readChat(String chatId, SQLiteDatabase db) {
        Cursor cursor = null;
        ChatRoomSettings2 room = null;
        try {
            List members = listChatMembers(chatId);
            StringBuilder sql = new StringBuilder();
            sql.append(SELECT_CHAT_COLUMNS)
                    .append(" where c.").append(ChatTable.chatIdColumn.name).append("=?");
            cursor = db.rawQuery(sql.toString(), new String[]{chatId});
            if (cursor.moveToFirst()) {
                room = toChat(cursor, members);
            }
        } finally {
            if (cursor != null) {
                try {
                    cursor.close();
                } finally {
                    // pass
                }
            }
        }
        return room;
    }

    /**
     * Builds one IN clause with a placeholder per id and reads all matching chats in a single
     * query. Each chat's members come from a map fetched in one further query. Null or empty input
     * returns an empty list at once, which also keeps the statement from ending in an empty in().
     * Result order follows the database, not chatIds, and ids with no chat row are left out.
     */
    public static List getChats(List chatIds) {
        if (chatIds == null || chatIds.size() == 0) {
            return new ArrayList();
        }

        Cursor cursor = null;
        try {
            Map membersByChat = mapMembersByChat(chatIds);
            StringBuilder sql = new StringBuilder();
            String[] args = new String[chatIds.size()];
            sql.append(SELECT_CHAT_COLUMNS)
                    .append(" where c.").append(ChatTable.chatIdColumn.name).append(" in(");
            for (int i = 0; i < chatIds.size(); i++) {
                args[i] = (String) chatIds.get(i);
                sql.append("?,");
            }
            // Drops the trailing comma after the last placeholder; for three ids the clause
            // becomes in(?,?,?).
            sql.delete(sql.length() - 1, sql.length());
            sql.append(")");

            List result = new ArrayList();
            cursor = DatabaseManager.getReadable(DbType.MAIN).rawQuery(sql.toString(), args);
            if (cursor.moveToFirst()) {
                do {
                    // A chat with no member rows gets null from the map, which toChat turns into
                    // an empty list.
                    ChatRoomSettings2 room = toChat(cursor, (List) membersByChat.get(ChatTable.chatIdColumn.readString(cursor)));
                    result.add(room);
                } while (cursor.moveToNext());
            }
            return result;
        } finally {
            if (cursor != null) {
                try {
                    cursor.close();
                } finally {
                    // pass
                }
            }
        }
    }

    /**
     * Returns the id of every chat, archived or not, in database order, and an empty list when the
     * table is empty.
     */
    public static List listAllChatKeys() {
        Cursor cursor = null;
        List keys = new ArrayList();
        SQLiteDatabase db = DatabaseManager.getReadable(DbType.MAIN);
        try {
            StringBuilder sql = new StringBuilder();
            sql.append("select ").append(ChatTable.chatIdColumn.name)
                    .append(" from ").append(ChatTable.table.tableName);
            cursor = db.rawQuery(sql.toString(), null);
            // The cursor starts before the first row, so calling moveToNext first still visits
            // every row.
            while (cursor.moveToNext()) {
                keys.add(cursor.getString(0));
            }
        } finally {
            if (cursor != null) {
                try {
                    cursor.close();
                } finally {
                    // pass
                }
            }
        }
        return keys;
    }

    /**
     * Groups member ids by chat id from one query sorted by chat id. Sorting makes each chat's
     * rows arrive together, so a change of chat id marks the end of the previous group. With null
     * or empty chatIds, all member rows are read. Unlike selectChatMembers, repeated mids are
     * kept. Chats with no member rows get no map entry.
     */
    private static Map mapMembersByChat(List chatIds) {
        Cursor cursor = null;
        ArrayList members = null;
        String lastChatId = null;
        Map membersByChat = new HashMap();
        try {
            SQLiteDatabase db = DatabaseManager.getReadable(DbType.MAIN);
            if (chatIds == null || chatIds.size() == 0) {
                cursor = ChatMemberTable.table.query(db)
                        .addColumn(ChatMemberTable.chatIdColumn)
                        .addColumn(ChatMemberTable.midColumn)
                        .orderByClause(ChatMemberTable.chatIdColumn.name)
                        .query();
            } else {
                StringBuilder sql = new StringBuilder();
                sql.append(ChatMemberTable.chatIdColumn.name).append(" in(");
                String args[] = new String[chatIds.size()];
                for (int i = 0; i < chatIds.size(); i++) {
                    args[i] = (String) chatIds.get(i);
                    sql.append("?,");
                }
                sql.delete(sql.length() - 1, sql.length());
                sql.append(")");
                cursor = ChatMemberTable.table.query(db)
                        .addColumn(ChatMemberTable.chatIdColumn)
                        .addColumn(ChatMemberTable.midColumn)
                        .whereClause(sql.toString(), args)
                        .orderByClause(ChatMemberTable.chatIdColumn.name)
                        .query();
            }
            if (cursor.moveToFirst()) {
                do {
                    String chatId = ChatMemberTable.chatIdColumn.readString(cursor);
                    // On the first row or a new chat id, the previous chat's finished list is
                    // stored and a fresh list is started. For rows (a,m1),(a,m2),(b,m3) the map
                    // ends with a mapped to [m1,m2] and b mapped to [m3].
                    if (lastChatId == null || !lastChatId.equals(chatId)) {
                        if (lastChatId != null) {
                            membersByChat.put(lastChatId, members);
                        }
                        lastChatId = chatId;
                        members = new ArrayList();
                    }
                    members.add(ChatMemberTable.midColumn.readString(cursor));
                } while (cursor.moveToNext());
                // The last group has no following chat id to trigger its store, so it is put here
                // after the loop.
                if (lastChatId != null) {
                    membersByChat.put(lastChatId, members);
                }
            }
        } finally {
            if (cursor != null) {
                try {
                    cursor.close();
                } finally {
                    // pass
                }
            }
        }
        return membersByChat;
    }

    // === Mapping ===

    public static final ChatRoomSettings2 toChat(Cursor cursor, List members) {
        // Reads the current cursor row into a new ChatRoomSettings2. The cursor must already be
        // positioned and must hold every column named in SELECT_CHAT_COLUMNS. The message and read
        // counts are read with -1 as their default, and a null members list becomes an empty one.
        // The chat id goes to setTitle, which insertChat and others read back as the id.
        ChatRoomSettings2 room = new ChatRoomSettings2();
        room.setTitle(ChatTable.chatIdColumn.readString(cursor));
        room.setSenderId(ChatTable.chatNameColumn.readString(cursor));
        room.setContactId(ChatTable.ownerMidColumn.readString(cursor));
        room.setPictureUrl(ChatTable.lastFromMidColumn.readString(cursor));
        room.setCreatedAt(ChatTable.lastMessageDisplayTimeColumn.readDate(cursor));
        room.setDescription(ChatTable.lastMessageColumn.readString(cursor));
        room.setSortOrder(ChatTable.messageCountColumn.readInt(cursor, -1));
        room.setUnreadCount(ChatTable.readMessageCountColumn.readInt(cursor, -1));
        room.setChatType(ChatType.fromId(ChatTable.typeColumn.readInteger(cursor)));
        room.setNotificationEnabled(ChatTable.isNotificationColumn.readBoolean(cursor));
        room.setItems(members == null ? new ArrayList() : members);
        room.setNote(ChatTable.skinKeyColumn.readString(cursor));
        room.setIconPath(ChatTable.inputTextColumn.readString(cursor));
        room.setVisible(ChatTable.hideMemberColumn.readBoolean(cursor));
        room.setPinned(ChatTable.isArchivedColumn.readBoolean(cursor));
        room.setSourceUrl(ChatTable.readUpColumn.readString(cursor));
        room.setTheme(TimerOption.fromSeconds(ChatTable.pTimerColumn.readLongDefault(cursor)));
        return room;
    }

    // === Unread ===

    public static int getTotalUnreadCount() {
        // Sums message count minus read message count over unarchived chats. Rows where the
        // difference is zero or negative are skipped, so a read count ahead of the message count
        // cannot lower the total. For rows 5-2, 3-3 and 1-4, the total is 3.
        Cursor cursor = null;
        int total = 0;
        SQLiteDatabase db = DatabaseManager.getReadable(DbType.MAIN);
        try {
            StringBuilder sql = new StringBuilder();
            sql.append("select ").append(ChatTable.messageCountColumn.name)
                    .append("-").append(ChatTable.readMessageCountColumn.name)
                    .append(" from ").append(ChatTable.table.tableName)
                    .append(" where ").append(ChatTable.isArchivedColumn.name).append("=0");
            cursor = db.rawQuery(sql.toString(), null);
            if (cursor.moveToFirst()) {
                do {
                    int unread = cursor.getInt(0);
                    if (unread > 0) {
                        total += unread;
                    }
                } while (cursor.moveToNext());
            }
        } finally {
            if (cursor != null) {
                try {
                    cursor.close();
                } finally {
                    // pass
                }
            }
        }
        return total;
    }

    /**
     * Returns message count minus read message count for one chat. The value may be negative, and
     * it is 0 when no chat has this id.
     */
    public static int getUnreadCount(String chatId) {
        int unread = 0;
        SQLiteDatabase db = DatabaseManager.getReadable(DbType.MAIN);
        Cursor cursor = null;
        try {
            StringBuilder sql = new StringBuilder();
            sql.append("select ").append(ChatTable.messageCountColumn.name)
                    .append("-").append(ChatTable.readMessageCountColumn.name)
                    .append(" from ").append(ChatTable.table.tableName)
                    .append(" where ").append(ChatTable.chatIdColumn.name).append("=?");
            cursor = db.rawQuery(sql.toString(), new String[]{chatId});
            if (cursor.moveToFirst()) {
                unread = cursor.getInt(0);
            }
        } finally {
            if (cursor != null) {
                try {
                    cursor.close();
                } finally {
                    // pass
                }
            }
        }
        return unread;
    }

    // === Save / write ===

    public static void saveChat(ChatRoomSettings2 room, Date createdAt, boolean immediate) {
        // When immediate is false, DbTasks writes the row later instead of here.
        if (immediate) {
            insertChat(DatabaseManager.getWritable(DbType.MAIN), room, createdAt);
        } else {
            DbTasks.enqueueRead(room, createdAt);
        }
    }

    /**
     * When the id is unknown, inserts a new chat row and then one member row per item. When the id
     * exists, it only updates the row's last sender, message, display time and created time and
     * adds one to the message count, without touching members. An exception from the chat insert
     * is printed and not rethrown, and the member rows are still added afterwards.
     */
    public static void insertChat(SQLiteDatabase db, ChatRoomSettings2 room, Date createdAt) {
        if (!chatExistsIn(db, room.getTitle())) {
            try {
                InsertStatement stmt = ChatTable.table.insert(db)
                        .put(ChatTable.chatIdColumn, room.getTitle())
                        .put(ChatTable.ownerMidColumn, room.getContactId())
                        .put(ChatTable.lastFromMidColumn, room.getPictureUrl())
                        .put(ChatTable.lastMessageDisplayTimeColumn, room.getCreatedAt())
                        .put(ChatTable.lastCreatedTimeColumn, room.getCreatedAt())
                        .put(ChatTable.lastMessageColumn, room.getDescription())
                        .put(ChatTable.messageCountColumn, room.getSortOrder())
                        .put(ChatTable.readMessageCountColumn, room.getUnreadCount())
                        .put(ChatTable.typeColumn, room.getChatType().getId())
                        .put(ChatTable.isNotificationColumn, room.isNotificationEnabled())
                        .put(ChatTable.hideMemberColumn, !room.isHidden())
                        .put(ChatTable.pTimerColumn, 0L)
                        .put(ChatTable.isArchivedColumn, room.isPinned());
                // For a private chat id, the id without its private suffix is stored in midP,
                // which queryVisibleChats joins on to find the contact.
                if (ChatSummary.isPrivate(room.getTitle())) {
                    stmt.put(ChatTable.midPColumn, ChatSummary.removePrivateSuffix(room.getTitle()));
                }
                stmt.insert();
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (room.getItems() != null) {
                for (java.util.Iterator itr = room.getItems().iterator(); itr.hasNext(); ) {
                    addChatMember(db, room.getTitle(), (String) itr.next(), createdAt);
                }
            }
        } else {
            updateChat(db, room.getTitle(), room.getPictureUrl(), room.getDescription(),
                    room.getCreatedAt(), true, false, true, false, null);
        }
    }

    public static void addChatMember(SQLiteDatabase db, String chatId, String mid, Date createdAt) {
        InsertStatement stmt = ChatMemberTable.table.insert(db)
                .put(ChatMemberTable.chatIdColumn, chatId)
                .put(ChatMemberTable.midColumn, mid);
        // Without createdAt, the created time column is left out of the insert.
        if (createdAt != null) {
            stmt.put(ChatMemberTable.createdTimeColumn, createdAt);
        }
        stmt.insert();
    }

    /**
     * Deletes only the rows matching both this chat and this mid; no change notice is sent.
     */
    public static void removeChatMember(SQLiteDatabase db, String chatId, String mid) {
        StringBuilder where = new StringBuilder();
        where.append(ChatMemberTable.chatIdColumn.name).append("=? and ")
                .append(ChatMemberTable.midColumn.name).append("=?");
        ChatMemberTable.table.delete(db)
                .whereClause(where.toString(), new String[]{chatId, mid})
                .execute();
    }

    /**
     * The writable database is opened only when sync is true; otherwise db stays null and
     * updateChatTitleIn hands the work to DbTasks.
     */
    public static void updateChatTitle(String chatId, String title, boolean sync) {
        SQLiteDatabase db = sync ? DatabaseManager.getWritable(DbType.MAIN) : null;
        updateChatTitleIn(db, chatId, title, sync);
    }

    /**
     * In sync mode, marks every message read by copying the message count into the read count.
     * When title is non-empty, it also stores title in the readUp column.
     */
    public static void updateChatTitleIn(SQLiteDatabase db, String chatId, String title, boolean sync) {
        if (sync) {
            // The args array has one slot per placeholder: two with a title and one without, with
            // chatId always last.
            String[] args = new String[StringUtils.isNotEmpty(title) ? 2 : 1];
            StringBuilder sql = new StringBuilder();
            sql.append("update ").append(ChatTable.table.tableName)
                    .append(" set ").append(ChatTable.readMessageCountColumn.name)
                    .append("=").append(ChatTable.messageCountColumn.name);
            int idx = 0;
            if (StringUtils.isNotEmpty(title)) {
                sql.append(", ").append(ChatTable.readUpColumn.name).append("=?");
                args[0] = title;
                idx++;
            }
            sql.append(" where ").append(ChatTable.chatIdColumn.name).append("=?");
            args[idx++] = chatId;
            db.execSQL(sql.toString(), args);
            ChangeNotifier.getInstance().notifyChanged("chat");
        } else {
            DbTasks.enqueuePairUpdate(chatId, title);
        }
    }

    /**
     * Changes only the notification column of one chat and sends no change notice.
     */
    public static void setChatNotification(SQLiteDatabase db, String chatId, boolean enabled) {
        // the column that toChat reads as the chat's notification setting
        ChatTable.table.update(db)
                .put(ChatTable.isNotificationColumn, enabled)
                .whereClause(ChatTable.chatIdColumn.getSelection(), new String[]{chatId})
                .update();
    }

    /**
     * Clears the last sender and message and zeroes both counts. When chatId is null or empty no
     * where clause is added, so every chat row is reset.
     */
    public static void resetChatUnread(String chatId) {
        SQLiteDatabase db = DatabaseManager.getWritable(DbType.MAIN);
        UpdateStatement stmt = ChatTable.table.update(db)
                .put(ChatTable.lastFromMidColumn, (Object) null)
                .put(ChatTable.lastMessageColumn, (Object) null)
                .put(ChatTable.messageCountColumn, 0)
                .put(ChatTable.readMessageCountColumn, 0);
        if (StringUtils.isNotEmpty(chatId)) {
            stmt.whereClause(ChatTable.chatIdColumn.getSelection(), new String[]{chatId});
        }
        stmt.update();
    }

    /**
     * Collects the distinct chats that mid belongs to, then deletes all of mid's member rows, and
     * returns the chats it was removed from. The read must finish before the delete, or the list
     * would come back empty.
     */
    public static List takeChatMembers(SQLiteDatabase db, String mid) {
        List chatIds = new ArrayList();
        StringBuilder sql = new StringBuilder();
        sql.append("select distinct ").append(ChatMemberTable.chatIdColumn.name)
                .append(" from ").append(ChatMemberTable.table.tableName)
                .append(" where ").append(ChatMemberTable.midColumn.name).append("=?");
        Cursor cursor = null;
        try {
            cursor = db.rawQuery(sql.toString(), new String[]{mid});
            while (cursor.moveToNext()) {
                chatIds.add(cursor.getString(0));
            }
        } finally {
            cursor.close();
        }
        ChatMemberTable.table.delete(db)
                .whereClause(ChatMemberTable.midColumn.getSelection(), new String[]{mid})
                .execute();
        return chatIds;
    }

    /**
     * Builds one update whose set list depends on which values are given. The args array is sized
     * ahead of time to match the placeholders: one each for fromMid and chatId, one for
     * lastMessage, one or two for displayTime depending on keepCreatedTime, and one for a
     * non-empty readUp. With lastMessage and displayTime set, keepCreatedTime false and no readUp,
     * the size is 2+1+2+0=5.
     */
    public static void updateChat(SQLiteDatabase db, String chatId, String fromMid, String lastMessage,
                                  Date displayTime, boolean incUnread, boolean keepCreatedTime,
                                  boolean sync, boolean unarchive, String readUp) {
        StringBuilder sql = new StringBuilder();
        String[] args = new String[2
                + (lastMessage == null ? 0 : 1)
                + (displayTime == null ? 0 : (keepCreatedTime ? 1 : 2))
                + (StringUtils.isNotEmpty(readUp) ? 1 : 0)];
        sql.append("update ").append(ChatTable.table.tableName);
        int idx = 0;
        // fromMid is always written, so a null fromMid clears the last sender.
        sql.append(" set ").append(ChatTable.lastFromMidColumn.name).append("=?");
        args[idx++] = fromMid;
        if (lastMessage != null) {
            sql.append(",").append(ChatTable.lastMessageColumn.name).append("=?");
            args[idx++] = lastMessage;
        }
        if (displayTime != null) {
            sql.append(",").append(ChatTable.lastMessageDisplayTimeColumn.name).append("=?");
            // Times are bound as milliseconds since the epoch, in string form.
            args[idx++] = String.valueOf(displayTime.getTime());
            if (!keepCreatedTime) {
                sql.append(",").append(ChatTable.lastCreatedTimeColumn.name).append("=?");
                args[idx++] = String.valueOf(displayTime.getTime());
            }
        }
        // Raises the message count but not the read count, which adds one to the unread
        // difference.
        if (incUnread) {
            sql.append(",").append(ChatTable.messageCountColumn.name)
                    .append("=").append(ChatTable.messageCountColumn.name).append("+1");
        }
        if (unarchive) {
            sql.append(",").append(ChatTable.isArchivedColumn.name).append("=0");
        }
        if (StringUtils.isNotEmpty(readUp)) {
            sql.append(",").append(ChatTable.readUpColumn.name).append("=?");
            args[idx++] = readUp;
        }
        sql.append(" where ").append(ChatTable.chatIdColumn.name).append("=?");
        args[idx++] = chatId;

        // Synchronous runs also notify chat listeners; queued runs go to DbTasks as raw SQL, and
        // no notice is sent here.
        if (sync) {
            db.execSQL(sql.toString(), args);
            ChangeNotifier.getInstance().notifyChanged("chat");
        } else {
            DbTasks.enqueueRawSql(sql.toString(), args);
        }
    }

    /**
     * count is written into the SQL as a number rather than bound, and a negative count lowers the
     * message count.
     */
    public static void addUnreadCount(String chatId, int count, boolean sync) {
        StringBuilder sql = new StringBuilder();
        sql.append("update ").append(ChatTable.table.tableName)
                .append(" set ").append(ChatTable.messageCountColumn.name)
                .append("=").append(ChatTable.messageCountColumn.name)
                .append("+").append(count)
                .append(" where ").append(ChatTable.chatIdColumn.name).append("=?");
        if (sync) {
            DatabaseManager.getWritable(DbType.MAIN).execSQL(sql.toString(), new String[]{chatId});
            ChangeNotifier.getInstance().notifyChanged("chat");
        } else {
            DbTasks.enqueueRawSqlUpdate(sql.toString(), new String[]{chatId});
        }
    }

    /**
     * Does nothing for a null or empty chatId; a null note clears the column.
     */
    public static final void setChatNote(String chatId, String note) {
        if (StringUtils.isNotEmpty(chatId)) {
            SQLiteDatabase db = DatabaseManager.getWritable(DbType.MAIN);
            ChatTable.table.update(db)
                    .put(ChatTable.inputTextColumn, (Object) note)
                    .whereClause(ChatTable.chatIdColumn.getSelection(), new String[]{chatId})
                    .update();
        }
    }

    /**
     * Removes the chat's member rows and then the chat row itself; no change notice is sent.
     */
    public static void deleteChat(String chatId) {
        SQLiteDatabase db = DatabaseManager.getWritable(DbType.MAIN);
        ChatMemberTable.table.delete(db)
                .whereClause(ChatMemberTable.chatIdColumn.getSelection(), new String[]{chatId})
                .execute();
        ChatTable.table.delete(db)
                .whereClause(ChatTable.chatIdColumn.getSelection(), new String[]{chatId})
                .execute();
    }

    /**
     * Binds the flag as the string 1 or 0, and notifies chat listeners after every update.
     */
    public static final void setChatArchived(String chatId, boolean archived) {
        SQLiteDatabase db = DatabaseManager.getWritable(DbType.MAIN);
        StringBuilder sql = new StringBuilder();
        sql.append("update ").append(ChatTable.table.tableName)
                .append(" set ").append(ChatTable.isArchivedColumn.name)
                .append("=? where ").append(ChatTable.chatIdColumn.name).append("=?");
        db.execSQL(sql.toString(), new String[]{archived ? "1" : "0", chatId});
        ChangeNotifier.getInstance().notifyChanged("chat");
    }

    /**
     * Returns false for a null or empty chatId, and false when the update returns a value that is
     * not positive.
     */
    public static final boolean setChatStatusText(String chatId, String statusText) {
        if (!StringUtils.isNotEmpty(chatId)) {
            return false;
        }

        boolean result = true;
        SQLiteDatabase db = DatabaseManager.getWritable(DbType.MAIN);
        long rowId = ChatTable.table.update(db)
                .put(ChatTable.skinKeyColumn, (Object) statusText)
                .whereClause(ChatTable.chatIdColumn.getSelection(), new String[]{chatId})
                .update();
        if (rowId <= 0L) {
            result = false;
        }
        return result;
    }

    /**
     * Returns an empty string when chatId is null or empty or no row has this id; a row whose
     * column is null returns null.
     */
    public static final String getChatStatusText(String chatId) {
        String text = "";
        if (StringUtils.isNotEmpty(chatId)) {
            SQLiteDatabase db = DatabaseManager.getReadable(DbType.MAIN);
            Cursor cursor = null;
            try {
                StringBuilder sql = new StringBuilder();
                sql.append("select ").append(ChatTable.skinKeyColumn.name)
                        .append(" from ").append(ChatTable.table.tableName)
                        .append(" where ").append(ChatTable.chatIdColumn.name).append("=?");
                cursor = db.rawQuery(sql.toString(), new String[]{chatId});
                if (cursor.moveToFirst()) {
                    text = cursor.getString(0);
                }
            } finally {
                if (cursor != null) {
                    try {
                        cursor.close();
                    } finally {
                        // pass
                    }
                }
            }
        }
        return text;
    }

    /**
     * Lists the ids of chats whose skinKey column is set, skipping null ids. Unlike the other
     * readers here, an exception while closing the cursor is caught and ignored.
     */
    public static final List listChatsWithStatus() {
        Cursor cursor = null;
        List chatIds = new ArrayList();
        SQLiteDatabase db = DatabaseManager.getReadable(DbType.MAIN);
        try {
            cursor = ChatTable.table.query(db)
                    .addColumn(ChatTable.chatIdColumn)
                    .whereClause(ChatTable.skinKeyColumn.name + " IS NOT NULL", null)
                    .query();
            if (cursor.moveToFirst()) {
                do {
                    String chatId = cursor.getString(cursor.getColumnIndex(ChatTable.chatIdColumn.name));
                    if (chatId != null) {
                        chatIds.add(chatId);
                    }
                } while (cursor.moveToNext());
            }
        } finally {
            if (cursor != null) {
                try {
                    cursor.close();
                } catch (Exception e) {
                    // pass
                }
            }
        }
        return chatIds;
    }

    /**
     * Writes timestamp into pTimer, the column that toChat turns into a TimerOption through
     * fromSeconds and that insertChat sets to 0.
     */
    public static void setChatTimestamp(SQLiteDatabase db, String chatId, long timestamp) {
        ChatTable.table.update(db)
                .put(ChatTable.pTimerColumn, timestamp)
                .whereClause(ChatTable.chatIdColumn.getSelection(), new String[]{chatId})
                .update();
    }
}
