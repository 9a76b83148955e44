/*
 * Reads and writes rows of the chat history table and the chat member table through small
 * statement builders, and tells listeners about changes. Most reads go through queryFiltered,
 * queryFilteredWithBuilder or buildFilteredQuery into executeFilteredQuery, which turns optional
 * filters into a parameterised WHERE clause and gets its ORDER BY text from buildOrderClause. When
 * no statement is supplied, newMessageQuery selects the columns that readMessage maps back onto a
 * MessageRecord. Writes go through saveMessage, which rewrites a row matched by chat id and server
 * id or inserts a new one and then notifies ChatEventNotifier. Event rows built by
 * insertMessageWithRecipients store per-member receipts as newline-separated text, and
 * parseReceipts reads that text back. Methods that return a Cursor leave it open for the caller to
 * close; the others close their cursors in finally blocks.
 */
package unnamed;

import android.database.Cursor;
import android.database.sqlite.SQLiteConstraintException;
import android.database.sqlite.SQLiteDatabase;
import android.util.Pair;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import jp.quatenex.line.barato.model.ChatSummary;

public class ChatHistoryDao {

    /**
     * メッセージの取得
     *
     * @param plan 検索するプラン
     * @param chatId 検索対象のシーケンス
     * @param max 取得件数
     * @return データカーソル
     */
    public static Cursor queryChats(QueryStatement plan, String chatId, int max) {
        // Passes offset -1, which executeFilteredQuery ignores because it applies only values
        // above 0; a max at or below 0 likewise means no limit.
        return queryChatsLimited(plan, chatId, max, -1);
    }

    /**
     * メッセージの取得
     *
     * @param plan 検索するプラン
     * @param chatId 検索対象のシーケンス
     * @param max 取得件数
     * @param offset Offset
     * @return データカーソル
     */
    public static Cursor queryChatsLimited(QueryStatement plan, String chatId, int max, int offset) {
        // Only the chat id filter is set, and rows come newest first, with the local id breaking
        // ties when two rows share a created time. The supplied plan keeps its own selected
        // columns, so readMessage only works on the result if the plan selects every column it
        // reads.
        return queryFilteredWithBuilder(
                plan,
                chatId,
                null,
                null,
                null,
                null,
                new ColumnSort[]{ChatHistoryTable.createdTimeColumn.getDescIndex(), ChatHistoryTable.idColumn.getDescIndex()},
                max,
                offset);
    }

    /**
     * メッセージの取得
     *
     * @param database 検索するデータベース
     * @param chatId 検索対象のシーケンス
     * @return データカーソル
     */
    public static Cursor queryChatsAfterId(SQLiteDatabase database, String chatId, Long after) {
        // Calls executeFilteredQuery directly because it is the only entry point that takes
        // afterId. It returns rows whose local id is greater than after, oldest first, at most
        // 1000 of them. A null after drops the id filter, and an empty chatId drops the chat
        // filter because StringUtils.isNotEmpty gates it.
        return executeFilteredQuery(
                database,
                null,
                chatId,
                null,
                null,
                null,
                null,
                null,
                new ColumnSort[]{ChatHistoryTable.createdTimeColumn.getAscIndex(), ChatHistoryTable.idColumn.getAscIndex()},
                1000,
                after,
                -1);
    }

    /**
     * 指定会話のメッセージを新しい順に取得します。
     */
    public static Cursor queryChatsByPeer(SQLiteDatabase database, String peerId) {
        // peerId is used as the chat id filter. With a null plan and no local id or server id
        // filter, newMessageQuery selects every column except the blob column, and -1 for max and
        // offset leaves the result unbounded.
        return buildFilteredQuery(
                database,
                null,
                peerId,
                null,
                null,
                null,
                null,
                null,
                new ColumnSort[]{ChatHistoryTable.createdTimeColumn.getDescIndex(), ChatHistoryTable.idColumn.getDescIndex()},
                -1,
                -1);
    }

    /**
     * 会話 ID 内の既存メッセージのリストを取得します。
     */
    @SuppressWarnings("unchecked")
    public static List<String> listMessageIds(String sequenceId) {
        // ids stays null until a first row is seen, so an empty chat returns the shared
        // Collections.EMPTY_LIST instead of a new list.
        Cursor messageIndicies = null;
        List<String> ids = null;
        try {
            SQLiteDatabase database = DatabaseManager.getReadable(DbType.MAIN);
            // Only the server id column is selected, so readMessage cannot be used on this cursor.
            QueryStatement plan = ChatHistoryTable.table.query(database);
            plan.addColumn(ChatHistoryTable.serverIdColumn);
            // A max of -1 fetches the whole chat, newest first; the cap of 100 is applied in the
            // loop instead.
            messageIndicies = queryChatsLimited(plan, sequenceId, -1, -1);
            if (messageIndicies.moveToFirst()) {
                ids = new ArrayList<String>();
                // Rows with a null server id are skipped and do not count toward the cap. The loop
                // stops once 100 ids are held, because the size check follows each moveToNext.
                do {
                    String name = ChatHistoryTable.serverIdColumn.readString(messageIndicies);
                    if (name != null) {
                        ids.add(name);
                    }
                }
                while (messageIndicies.moveToNext() && ids.size() < 100);
            }
        }
        finally {
            // Failures while closing are swallowed, so they cannot replace an exception from the
            // query or discard the result.
            try {
                if (messageIndicies != null) {
                    messageIndicies.close();
                }
            }
            catch (Exception e) { /**/ }
        }
        // Callers may receive an immutable list, and adding to it throws
        // UnsupportedOperationException.
        return ids != null ? ids : Collections.EMPTY_LIST;
    }

    /**
     * メッセージの id とニックネームの一覧を取得します。
     *
     * @param sequenceId 会話 ID
     * @param defaultPeerNickname 送り主のニックネームが無いときに埋め込む代替文字列
     * @return リストのペア (メッセージのサーバ id, ニックネーム)
     */
    @SuppressWarnings("unchecked")
    public static Pair<List<String>, List<String>> listIdAndNamePairs(String sequenceId, String defaultPeerNickname) {
        Cursor messageIndicies = null;
        // Both lists grow together and only for rows that have a server id, so index i in one
        // always matches index i in the other. Both start empty, so an empty chat returns two
        // empty lists rather than null.
        List<String> messageIds = new ArrayList<String>();
        List<String> nicknames = new ArrayList<String>();
        try {
            SQLiteDatabase database = DatabaseManager.getReadable(DbType.MAIN);
            QueryStatement plan = ChatHistoryTable.table.query(database);
            plan.addColumn(ChatHistoryTable.serverIdColumn);
            plan.addColumn(ChatHistoryTable.fromMidColumn);
            messageIndicies = queryChatsLimited(plan, sequenceId, -1, -1);
            if (messageIndicies.moveToFirst()) {
                // Rows are read newest first, and the loop stops once 100 pairs are held, the same
                // cap as listMessageIds.
                do {
                    String messageId = ChatHistoryTable.serverIdColumn.readString(messageIndicies);
                    // The name list is filled from the from-mid column, and defaultPeerNickname
                    // stands in wherever that column is null.
                    String nickname = ChatHistoryTable.fromMidColumn.readString(messageIndicies);
                    if (messageId != null) {
                        messageIds.add(messageId);
                        nicknames.add(nickname != null ? nickname : defaultPeerNickname);
                    }
                }
                while (messageIndicies.moveToNext() && messageIds.size() < 100);
            }
        }
        finally {
            try {
                if (messageIndicies != null) {
                    messageIndicies.close();
                }
            }
            catch (Exception e) { /**/ }
        }

        return new Pair<List<String>, List<String>>(messageIds, nicknames);
    }

    /**
     * 指定スレッドのメッセージ件数を取得します。
     *
     * @param chatId 会話 ID
     * @return メッセージ件数
     */
    public static int countChats(String chatId) {
        // Uses the main readable database; countChatHistory lets a caller pass its own connection
        // instead.
        return countChatHistory(DatabaseManager.getReadable(DbType.MAIN), chatId);
    }

    public static int countChatHistory(SQLiteDatabase readDatabase, String chatId) {
        Cursor cursor = null;
        try {
            // The table name is written literally here, while the filter fragment comes from the
            // column object, with the chat id bound as its single argument.
            String sql = "select count(*) from chat_history where " + ChatHistoryTable.chatIdColumn.getSelection();
            cursor = readDatabase.rawQuery(sql, new String[]{chatId});
            if (cursor.moveToFirst()) {
                // count(*) always yields one row, so the return of 0 below is reached only if
                // moveToFirst fails.
                return cursor.getInt(0);
            }
        }
        finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return 0;
    }

    /**
     * 未読の受信メッセージのうち最新のメッセージ ID を取得します。
     *
     * @param chatId 会話 ID
     * @return メッセージ ID
     */
    public static String getFirstReceivedId(String chatId) {

        Cursor cursor = null;
        try {

            SQLiteDatabase database = DatabaseManager.getReadable(DbType.MAIN);
            QueryStatement plan = ChatHistoryTable.table.query(database);
            plan.addColumn(ChatHistoryTable.serverIdColumn);
            // The filters are chat id, status RECEIVED, the normal event types, and unread:
            // Boolean.TRUE makes executeFilteredQuery match the read count against "0". Sorting by
            // created time descending with max 1 picks the newest such message.
            cursor = queryFilteredWithBuilder(
                    plan,
                    chatId,
                    null,
                    new MessageStatus[]{MessageStatus.RECEIVED},
                    ChatEventType.getNormalTypes(),
                    Boolean.TRUE,
                    new ColumnSort[]{ChatHistoryTable.createdTimeColumn.getDescIndex()},
                    1,
                    -1);

            if (cursor.moveToFirst()) {
                // Returns null both when no row matches and when the matching row has no server
                // id.
                return ChatHistoryTable.serverIdColumn.readString(cursor);
            }
        }
        finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return null;
    }

    /**
     * 送信失敗以外のメッセージから最初の空でないサーバ ID を取得します。
     *
     * @return サーバの ID。
     */
    public static String findFirstValidId() {
        Cursor cursor = null;
        try {
            StringBuilder whereBuilder = new StringBuilder();
            // Status is compared with != against FAILED, so rows with every other status, SENDING
            // included, are considered.
            whereBuilder.append(ChatHistoryTable.statusColumn.name).append("!=?");

            SQLiteDatabase database = DatabaseManager.getReadable(DbType.MAIN);
            // No chat filter is applied, so the scan covers every chat in the table, in the
            // created time column's default ordering.
            cursor = ChatHistoryTable.table.query(database)
                    .addColumn(ChatHistoryTable.serverIdColumn)
                    .whereClause(whereBuilder.toString(), new String[]{String.valueOf(MessageStatus.FAILED.getId())})
                    .orderByClause(ChatHistoryTable.createdTimeColumn.getOrderBy())
                    .query();

            if (cursor.moveToFirst()) {
                // Rows whose server id is null or empty are passed over until a non-empty one
                // turns up. If none exists, the whole cursor is read and null is returned.
                do {
                    String name = ChatHistoryTable.serverIdColumn.readString(cursor);
                    if (StringUtils.isNotEmpty(name)) {
                        return name;
                    }
                }
                while (cursor.moveToNext());
            }
        }
        finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return null;
    }

    /** Whether a message of the chat failed to send. */
    public static boolean hasFailedMessage(String chatId) {
        // DatabaseUtils.queryNumEntries counts the rows matching the selection, so the result is
        // true when at least one row of the chat has the FAILED status id.
        SQLiteDatabase database = DatabaseManager.getReadable(DbType.MAIN);
        return android.database.DatabaseUtils.queryNumEntries(database, ChatHistoryTable.table.tableName,
                ChatHistoryTable.chatIdColumn.name + "=? AND " + ChatHistoryTable.statusColumn.name + "=?",
                new String[] { chatId, String.valueOf(MessageStatus.FAILED.getId()) }) > 0;
    }

    /**
     * チャットスレッド中のメッセージID最新を取得します。
     *
     * @param chatId 会話 ID
     * @return メッセージ ID
     */
    public static String getLatestMessageId(String chatId) {

        Cursor cursor = null;
        try {

            SQLiteDatabase database = DatabaseManager.getReadable(DbType.MAIN);
            QueryStatement plan = ChatHistoryTable.table.query(database);
            plan.addColumn(ChatHistoryTable.serverIdColumn);
            // Statuses RECEIVED, SENT and COMPLETE_UPLOAD leave out messages that are still
            // sending or have failed. Descending created time with max 1 takes the newest message
            // of a normal type, and the read state is not filtered because it is null.
            cursor = queryFilteredWithBuilder(
                    plan,
                    chatId,
                    null,
                    new MessageStatus[]{MessageStatus.RECEIVED, MessageStatus.SENT, MessageStatus.COMPLETE_UPLOAD},
                    ChatEventType.getNormalTypes(),
                    null,
                    new ColumnSort[]{ChatHistoryTable.createdTimeColumn.getDescIndex()},
                    1,
                    -1);

            if (cursor.moveToFirst()) {
                return ChatHistoryTable.serverIdColumn.readString(cursor);
            }
        }
        finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return null;
    }

    /**
     * チャットの最新のメッセージキーを取得します。
     *
     * @param chatId 会話 ID
     * @return メッセージ ID
     */
    public static String getLatestMessageKey(String chatId) {

        Cursor cursor = null;
        try {

            SQLiteDatabase database = DatabaseManager.getReadable(DbType.MAIN);
            QueryStatement plan = ChatHistoryTable.table.query(database);
            plan.addColumn(ChatHistoryTable.serverIdColumn);
            // Runs the same query as getLatestMessageId and returns the same server id.
            cursor = queryFilteredWithBuilder(
                    plan,
                    chatId,
                    null,
                    new MessageStatus[]{MessageStatus.RECEIVED, MessageStatus.SENT, MessageStatus.COMPLETE_UPLOAD},
                    ChatEventType.getNormalTypes(),
                    null,
                    new ColumnSort[]{ChatHistoryTable.createdTimeColumn.getDescIndex()},
                    1,
                    -1);

            if (cursor.moveToFirst()) {
                return ChatHistoryTable.serverIdColumn.readString(cursor);
            }
        }
        finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return null;
    }

    /**
     * チャットスレッド中の最新のメッセージを取得します。(送信途中のデータを除外)
     *
     * @param chatId 会話 ID
     * @return 最新のメッセージ
     */
    public static MessageRecord getLatestMessage(String chatId) {

        Cursor cursor = null;
        try {

            // queryFiltered builds its own full-column statement. The blob column is left out
            // because no local id or server id filter is given, so readMessage never sets the
            // record's data here.
            cursor = queryFiltered(chatId,
                    null,
                    null,
                    new MessageStatus[]{MessageStatus.RECEIVED, MessageStatus.SENT, MessageStatus.COMPLETE_UPLOAD},
                    ChatEventType.getNormalTypes(),
                    new ColumnSort[]{ChatHistoryTable.createdTimeColumn.getDescIndex()},
                    1
            );

            if (cursor.moveToFirst()) {
                return readMessage(cursor);
            }
        }
        finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return null;
    }

    /**
     * 受信した最新のメッセージを取得します。
     *
     * @param chatId 会話 ID
     * @return 最新のメッセージ
     */
    public static MessageRecord getLatestReceivedMessage(String chatId) {

        Cursor cursor = null;
        try {

            // A null plan makes executeFilteredQuery build the full-column statement, so
            // readMessage can map the row. Only RECEIVED rows count, whether read or unread.
            cursor = queryFilteredWithBuilder(
                    null,
                    chatId,
                    null,
                    new MessageStatus[]{MessageStatus.RECEIVED},
                    ChatEventType.getNormalTypes(),
                    null,
                    new ColumnSort[]{ChatHistoryTable.createdTimeColumn.getDescIndex()},
                    1,
                    -1
            );

            if (cursor.moveToFirst()) {
                return readMessage(cursor);
            }
        }
        finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return null;
    }

    /**
     * 指定のIDのメッセージを取得します。
     *
     * @param messageId メッセージID
     * @return メッセージ
     */
    public static MessageRecord getMessageById(Long messageId) {

        Cursor cursor = null;
        try {

            // Filtering by local id makes newMessageQuery add the blob column, so readMessage may
            // fill the record's data.
            cursor = queryFiltered(
                    null,
                    messageId,
                    null,
                    null,
                    null,
                    null,
                    -1
            );

            if (cursor.moveToFirst()) {
                return readMessage(cursor);
            }
        }
        finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return null;
    }

    public static Cursor queryById(long messageId) {
        // Builds the same statement as getMessageById, blob column included, but returns the open
        // cursor, which the caller must close.
        return queryFiltered(null, messageId, null, null, null, null, -1);
    }

    public static Cursor queryByIds(Long[] messageIds) {
        SQLiteDatabase database = DatabaseManager.getReadable(DbType.MAIN);
        // An array of length 1 uses the single-id selection and a longer one an in(...) list. A
        // null or empty array drops the id filter, so every row of the table is returned. No sort,
        // limit or offset is applied.
        return executeFilteredQuery(database, null, null, messageIds, null, null, null, null, null, -1, null, -1);
    }

    public static Cursor queryByIdsOrdered(QueryStatement plan, Long[] messageIds, ColumnSort[] sorts) {
        SQLiteDatabase database = DatabaseManager.getReadable(DbType.MAIN);
        // With a supplied plan the blob column is not added automatically; the selected columns
        // are whatever plan already holds.
        return executeFilteredQuery(database, plan, null, messageIds, null, null, null, null, sorts, -1, null, -1);
    }

    public static Cursor queryJoinedChats(String loginId) {
        SQLiteDatabase database = DatabaseManager.getReadable(DbType.MAIN);
        // Matches unread (read count "0") RECEIVED rows of the chat whose type is one of the four
        // listed. The seven arguments follow the order of the fragments: chat id, status, read
        // count, then the four types.
        QueryStatement plan = ChatHistoryTable.table.query(database)
                .addColumn(ChatHistoryTable.idColumn)
                .addColumn(ChatHistoryTable.serverIdColumn)
                .addColumn(ChatHistoryTable.parameterColumn)
                .whereClause(ChatHistoryTable.chatIdColumn.getSelection() + " AND " +
                        ChatHistoryTable.statusColumn.getSelection() + " AND " +
                        ChatHistoryTable.readCountColumn.getSelection() + " AND " +
                        ChatHistoryTable.typeColumn.name + " IN(?,?,?,?)",
                        new String[]{loginId,
                                String.valueOf(MessageStatus.RECEIVED.getId()),
                                "0",
                                String.valueOf(ChatEventType.MESSAGE.getId()),
                                String.valueOf(ChatEventType.STICKER.getId()),
                                String.valueOf(ChatEventType.POSTNOTIFICATION.getId()),
                                String.valueOf(ChatEventType.VOIP.getId())});

        ColumnSort[] sorts = new ColumnSort[]{ChatHistoryTable.createdTimeColumn.getDescIndex(), ChatHistoryTable.idColumn.getDescIndex()};
        // Newest first with the local id breaking ties, giving a clause of the form "<created>
        // desc,<id> desc" built from the columns' names.
        String orderClause = buildOrderClause(sorts);
        plan.orderByClause(orderClause);
        return plan.query();
    }

    public static int countNewerMessagesThan(String sequenceId, long messageId) {
        Cursor cursor = null;
        try {
            SQLiteDatabase database = DatabaseManager.getReadable(DbType.MAIN);
            // Counts rows of the chat whose created time is at or after that of the row with the
            // given local id, so that row itself is included. If the id matches no row, the
            // subquery yields NULL, the comparison is never true, and the count is 0.
            String sql = "select count(*) from chat_history where "
                    + ChatHistoryTable.chatIdColumn.getSelection() + " and "
                    + ChatHistoryTable.createdTimeColumn.name + ">=(select "
                    + ChatHistoryTable.createdTimeColumn.name + " from chat_history where "
                    + ChatHistoryTable.idColumn.getSelection()
                    + ")";
            cursor = database.rawQuery(sql, new String[]{sequenceId, String.valueOf(messageId)});
            if (cursor.moveToFirst()) {
                return cursor.getInt(0);
            }
        }
        finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return 0;
    }

    public static int countNewerThanId(String sequenceId, String messageId) {
        Cursor cursor = null;
        try {
            SQLiteDatabase database = DatabaseManager.getReadable(DbType.MAIN);
            // Runs the same count keyed by server id instead of local id. If several rows share
            // that server id, SQLite takes the created time from the first row the subquery
            // returns.
            String sql = "select count(*) from chat_history where "
                    + ChatHistoryTable.chatIdColumn.getSelection() + " and "
                    + ChatHistoryTable.createdTimeColumn.name + ">=(select "
                    + ChatHistoryTable.createdTimeColumn.name + " from chat_history where "
                    + ChatHistoryTable.serverIdColumn.getSelection()
                    + ")";
            cursor = database.rawQuery(sql, new String[]{sequenceId, messageId});
            if (cursor.moveToFirst()) {
                return cursor.getInt(0);
            }
        }
        finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return 0;
    }

    public static MessageRecord getMessageByKey(String messageId) {

        Cursor cursor = null;
        try {

            // Looks up by server id alone, across all chats, with the blob column included. When
            // several chats hold the same server id, the row the database returns first is used.
            cursor = queryFiltered(
                    null,
                    null,
                    messageId,
                    null,
                    null,
                    null,
                    -1
            );

            if (cursor.moveToFirst()) {
                return readMessage(cursor);
            }
        }
        finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return null;
    }

    public static MessageRecord getMessageByTwoKeys(SQLiteDatabase database, String chatId, String messageId) {

        Cursor cursor = null;
        try {

            // Matches both chat id and server id, with limit 1. It uses the caller's database, so
            // saveMessage runs this lookup on the same writable connection it then writes with.
            cursor = buildFilteredQuery(database,
                    null,
                    chatId,
                    null,
                    messageId,
                    null,
                    null,
                    null,
                    null,
                    1,
                    -1
            );

            if (cursor.moveToFirst()) {
                return readMessage(cursor);
            }
        }
        finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return null;
    }

    /**
     * Reads only the created time of the row whose server id equals messageId, with no chat
     * filter. It returns -1 when no row exists, and markMessagesReadInDb and addReader then use
     * that -1 as their time bound.
     */
    private static long getLatestTimestamp(String messageId) {

        Cursor cursor = null;
        try {

            SQLiteDatabase database = DatabaseManager.getReadable(DbType.MAIN);
            QueryStatement plan = ChatHistoryTable.table.query(database);
            plan.addColumn(ChatHistoryTable.createdTimeColumn);

            cursor = queryFilteredWithBuilder(
                    plan,
                    null,
                    messageId,
                    null,
                    null,
                    null,
                    null,
                    -1,
                    -1
            );

            if (cursor.moveToFirst()) {
                return ChatHistoryTable.createdTimeColumn.readLongDefault(cursor);
            }
        }
        finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return -1L;
    }

    /**
     * 指定会話の画像メッセージのリストを取得します。
     */
    public static Cursor queryChatsForPeer(String peerId) {
        SQLiteDatabase database = DatabaseManager.getReadable(DbType.MAIN);
        // Selects only the fields an image list needs, so readMessage cannot be used on these
        // rows.
        QueryStatement plan = ChatHistoryTable.table.query(database)
                .addColumn(ChatHistoryTable.serverIdColumn)
                .addColumn(ChatHistoryTable.idColumn)
                .addColumn(ChatHistoryTable.parameterColumn)
                .addColumn(ChatHistoryTable.createdTimeColumn)
                .addColumn(ChatHistoryTable.fromMidColumn);

        // Six arguments in clause order: chat id, event type MESSAGE, attachment type IMAGE, then
        // the three statuses for the in(?,?,?) list.
        String[] args = new String[]{peerId,
                String.valueOf(ChatEventType.MESSAGE.getId()),
                String.valueOf(ContentType.IMAGE.getValue()),
                String.valueOf(MessageStatus.COMPLETE_UPLOAD.getId()),
                String.valueOf(MessageStatus.SENT.getId()),
                String.valueOf(MessageStatus.RECEIVED.getId())};
        // Rows also need a server id, and an image size that is null or not -1. resetMessageFlag
        // sets that column to -1, which drops a message from this list.
        plan.whereClause(ChatHistoryTable.chatIdColumn.getSelection()
                + " AND " + ChatHistoryTable.typeColumn.getSelection()
                + " AND " + ChatHistoryTable.attachmentTypeColumn.getSelection()
                + " AND " + ChatHistoryTable.statusColumn.name + " in(?,?,?) AND " + ChatHistoryTable.serverIdColumn.name
                + " IS NOT NULL AND (" + ChatHistoryTable.attachmentImageSizeColumn.name + " IS NULL OR " + ChatHistoryTable.attachmentImageSizeColumn.name + " != -1)", args);

        // Oldest first, with the local id breaking ties. buildOrderClause returns null only for a
        // null or empty sort array, so the guard below does not skip here.
        ColumnSort[] sorts = new ColumnSort[]{ChatHistoryTable.createdTimeColumn.getAscIndex(), ChatHistoryTable.idColumn.getAscIndex()};
        String orderClause = buildOrderClause(sorts);
        if (orderClause != null && orderClause.length() > 0) {
            plan.orderByClause(orderClause.toString());
        }
        return plan.query();
    }

    /**
     * 位置情報を持たない通常メッセージのうち、作成時刻が指定時刻より後のものを取得します。
     */
    public static Cursor queryPendingMessages(QueryStatement plan, long sinceTimestamp, int max) {
        ColumnSort[] sorts = new ColumnSort[]{ChatHistoryTable.createdTimeColumn.getAscIndex()};
        String orderClause = buildOrderClause(sorts);
        if (orderClause != null && orderClause.length() > 0) {
            plan.orderByClause(orderClause.toString());
        }
        StringBuilder whereBuilder = new StringBuilder();
        // Keeps rows that have no location fields, belong to a chat whose id does not match the
        // LIKE pattern, are of type MESSAGE with non-null content, and have an attachment type
        // that is either NONE or null. The created time must be strictly after sinceTimestamp and
        // strictly before FAR_FUTURE_DATE.
        whereBuilder.append(ChatHistoryTable.locationAddressColumn.name).append(" is null and ")
                .append(ChatHistoryTable.locationPhoneColumn.name).append(" is null and ")
                .append(ChatHistoryTable.locationLatitudeColumn.name).append(" is null and ")
                .append(ChatHistoryTable.locationLongitudeColumn.name).append(" is null and ")
                .append(ChatHistoryTable.chatIdColumn.name).append(" not like ? and ((")
                .append(ChatHistoryTable.typeColumn.name).append("=? and ")
                .append(ChatHistoryTable.attachmentTypeColumn.name).append("=? and ")
                .append(ChatHistoryTable.contentColumn.name).append(" is not null) or (")
                .append(ChatHistoryTable.typeColumn.name).append("=? and ")
                .append(ChatHistoryTable.attachmentTypeColumn.name).append(" is null and ")
                .append(ChatHistoryTable.contentColumn.name).append(" is not null)) and ")
                .append(ChatHistoryTable.createdTimeColumn.name).append(">? and ")
                .append(ChatHistoryTable.createdTimeColumn.name).append("<?");
        // The LIKE pattern is built by passing the % wildcard through addPrivateSuffix, and chat
        // ids matching it are left out. The MESSAGE id appears twice because each branch of the OR
        // binds its own placeholder.
        String[] args = {ChatSummary.addPrivateSuffix("%"),
                String.valueOf(ChatEventType.MESSAGE.getId()),
                String.valueOf(ContentType.NONE.getValue()),
                String.valueOf(ChatEventType.MESSAGE.getId()),
                String.valueOf(sinceTimestamp),
                String.valueOf(ChatBo.FAR_FUTURE_DATE.getTime())};
        plan.whereClause(whereBuilder.toString(), args);
        // max is applied as given, without the above-zero check that executeFilteredQuery uses.
        plan.setLimit(Integer.valueOf(max));
        return plan.query();
    }

    /**
     * 指定メッセージのフラグを-1にします。
     *
     * @param messageId メッセージID
     * @return 影響を受けた行数
     */
    public static int resetMessageFlag(String messageId) {
        // Writes -1 into the image size column, the value queryChatsForPeer excludes, for every
        // row with this server id, and returns whatever plan.update() reports.
        SQLiteDatabase database = DatabaseManager.getWritable(DbType.MAIN);
        UpdateStatement plan = ChatHistoryTable.table.update(database);
        plan.put(ChatHistoryTable.attachmentImageSizeColumn, Integer.valueOf(-1));
        plan.whereClause(ChatHistoryTable.serverIdColumn.getSelection(),
                new String[]{messageId});
        return plan.update();
    }

    /**
     * Overwrites the parameter column for all rows with this server id. readMessage maps that
     * column to imagePath and parses it with ChatHistoryParameters, so the new value also decides
     * whether blob data is kept on later reads.
     */
    public static int updateMessageField(String messageId, String imagePath) {
        SQLiteDatabase database = DatabaseManager.getWritable(DbType.MAIN);
        UpdateStatement plan = ChatHistoryTable.table.update(database);
        plan.put(ChatHistoryTable.parameterColumn, (Object) imagePath);
        plan.whereClause(ChatHistoryTable.serverIdColumn.getSelection(), new String[]{messageId});
        return plan.update();
    }

    /**
     * The local file of the newest message of the chat that is still being sent, or null.
     */
    public static String findLocalPath(String chatId) {
        SQLiteDatabase database = DatabaseManager.getReadable(DbType.MAIN);
        // Matches rows of the chat still in SENDING status that have a local attachment uri, in
        // the id column's default order, and takes the first.
        Cursor cursor = ChatHistoryTable.table.query(database)
                .addColumn(ChatHistoryTable.attachmentLocalUriColumn)
                .whereClause(ChatHistoryTable.chatIdColumn.getSelection() + " AND " + ChatHistoryTable.statusColumn.getSelection()
                        + " AND " + ChatHistoryTable.attachmentLocalUriColumn.name + " IS NOT NULL",
                        new String[]{chatId, String.valueOf(MessageStatus.SENDING.getId())})
                .orderByClause(ChatHistoryTable.idColumn.getOrderBy())
                .setLimit(Integer.valueOf(1))
                .query();
        try {
            // The cursor is closed in finally even if reading throws.
            return cursor.moveToFirst() ? ChatHistoryTable.attachmentLocalUriColumn.readString(cursor) : null;
        } finally {
            cursor.close();
        }
    }

    private static int countSendingMessages() {
        int count = 0;
        Cursor countCursor = null;

        try {
            SQLiteDatabase database = DatabaseManager.getReadable(DbType.MAIN);
            // Counts SENDING rows across all chats; listSendingMessages uses this count to skip
            // the list query when it is 0.
            String sql = "select count(*) from chat_history where " +
                    ChatHistoryTable.statusColumn.getSelection();
            countCursor = database.rawQuery(sql, new String[]{String.valueOf(MessageStatus.SENDING.getId())});
            if (countCursor.moveToFirst()) {
                count = countCursor.getInt(0);
            }
        }
        finally {

            if (countCursor != null) {
                countCursor.close();
            }
        }
        return count;
    }

    public static List<MessageRecord> listSendingMessages() {

        List<MessageRecord> sendingList = null;
        // With no SENDING rows the method returns null, not an empty list, so callers must check
        // for null.
        int count = countSendingMessages();
        if (count != 0) {

            SQLiteDatabase database = DatabaseManager.getReadable(DbType.MAIN);
            String[] args = {String.valueOf(MessageStatus.SENDING.getId())};

            // false leaves out the blob column, so readMessage never fills data for these records.
            QueryStatement plan = newMessageQuery(database, false);
            plan.whereClause(
                    ChatHistoryTable.statusColumn.getSelection(), args
            );

            // Ordered ascending by delivered time, the column that saveMessage fills from
            // getReadAt.
            ColumnSort[] sorts = new ColumnSort[]{ChatHistoryTable.deliveredTimeColumn.getAscIndex()};
            String sortClause = buildOrderClause(sorts);
            if (sortClause != null && sortClause.length() > 0) {
                plan.orderByClause(sortClause.toString());
            }

            Cursor listCursor = plan.query();
            // From here on the list is non-null even if the cursor comes back empty, which happens
            // if rows change status between the count and this query.
            sendingList = new ArrayList<MessageRecord>();
            try {

                if (listCursor.moveToFirst()) {
                    do {
                        MessageRecord record = readMessage(listCursor);
                        sendingList.add(record);
                    }
                    while (listCursor.moveToNext());
                }
            }
            finally {
                if (listCursor != null) {
                    listCursor.close();
                }
            }
        }
        return sendingList;
    }

    /**
     * Joins each column name, adding " desc" for descending sorts, with commas between, then
     * deletes the trailing comma. For example, created descending plus id ascending gives
     * "<created> desc,<id>". Null or empty input returns null.
     */
    private static String buildOrderClause(ColumnSort[] sorts) {
        String sortClause = null;
        if (sorts != null && sorts.length > 0) {
            StringBuilder sortBuilder = new StringBuilder();
            for (ColumnSort sort : sorts) {
                sortBuilder.append(sort.column.name);
                if (sort.descending) {
                    sortBuilder.append(" desc");
                }
                sortBuilder.append(",");
            }
            sortBuilder.delete(sortBuilder.length() - 1, sortBuilder.length());
            sortClause = sortBuilder.toString();
        }
        return sortClause;
    }

    public static void markMessagesRead(String chatId, String peerId, boolean local) {
        // A writable connection is opened only for local marking. Otherwise null is passed, and
        // markMessagesReadInDb does not use it because it enqueues a task instead.
        SQLiteDatabase readable = local ? DatabaseManager.getWritable(DbType.MAIN) : null;
        markMessagesReadInDb(readable, chatId, peerId, local);
    }

    public static void markMessagesReadInDb(SQLiteDatabase readable, String chatId, String peerId, boolean local) {
        if (local) {
            // Sets the read count to 1 on unread (0) RECEIVED rows of the four listed types in the
            // chat that were created at or before the cutoff.
            StringBuilder sql = new StringBuilder();
            sql.append("update ").append(ChatHistoryTable.table.tableName)
                    .append(" set ").append(ChatHistoryTable.readCountColumn.name).append("=1 where ")
                    .append(ChatHistoryTable.chatIdColumn.name).append("=? and ")
                    .append(ChatHistoryTable.statusColumn.name).append("=? and ")
                    .append(ChatHistoryTable.typeColumn.name).append(" in(?,?,?,?) and ")
                    .append(ChatHistoryTable.readCountColumn.name).append("=0 and ")
                    .append(ChatHistoryTable.createdTimeColumn.name).append("<=?");
            // The cutoff is the created time of the row whose server id equals peerId, as found by
            // getLatestTimestamp; when no such row exists the bound is -1.
            String[] args = new String[]{
                    chatId,
                    String.valueOf(MessageStatus.RECEIVED.getId()),
                    String.valueOf(ChatEventType.MESSAGE.getId()),
                    String.valueOf(ChatEventType.STICKER.getId()),
                    String.valueOf(ChatEventType.POSTNOTIFICATION.getId()),
                    String.valueOf(ChatEventType.VOIP.getId()),
                    String.valueOf(getLatestTimestamp(peerId))};
            readable.execSQL(sql.toString(), args);
            // Listeners of chat_history are told after the update, even if no row changed.
            ChangeNotifier.getInstance().notifyChanged("chat_history");
        }
        else {
            // With local false nothing is written here; DbTasks.enqueueChatRelation receives
            // chatId and peerId instead.
            DbTasks.enqueueChatRelation(chatId, peerId);
        }
    }

    /**
     * One more member read the chat up to the message with the server id: the own messages sent
     * after the time that reader had read up to before, and up to that message, count one reader
     * more. Returns the message's time, the reader's mark from now on (-1 when it is not here).
     */
    public static long addReader(String chatId, long readBefore, String messageId) {
        // The time is looked up before the update so that the returned value and the upper bound
        // agree. For example, readBefore 100 and a message created at 250 add one reader to SENT
        // or COMPLETE_UPLOAD rows created after 100 and up to 250, and 250 is returned. Passing
        // 250 as readBefore next time keeps those rows from being counted twice. If the message is
        // missing, readUpTo is -1 and the range after 100 up to -1 is empty.
        long readUpTo = getLatestTimestamp(messageId);
        StringBuilder sql = new StringBuilder();
        sql.append("update ").append(ChatHistoryTable.table.tableName)
                .append(" set ").append(ChatHistoryTable.readCountColumn.name).append("=")
                .append(ChatHistoryTable.readCountColumn.name).append("+1 where ")
                .append(ChatHistoryTable.chatIdColumn.name).append("=? and ")
                .append(ChatHistoryTable.statusColumn.name).append(" in(?,?) and ")
                .append(ChatHistoryTable.createdTimeColumn.name).append(">? and ")
                .append(ChatHistoryTable.createdTimeColumn.name).append("<=?");
        DatabaseManager.getWritable(DbType.MAIN).execSQL(sql.toString(), new String[]{chatId,
                String.valueOf(MessageStatus.SENT.getId()), String.valueOf(MessageStatus.COMPLETE_UPLOAD.getId()),
                String.valueOf(readBefore), String.valueOf(readUpTo)});
        // Notifies after every call, whether or not any row was incremented.
        ChangeNotifier.getInstance().notifyChanged("chat_history");
        return readUpTo;
    }

    public static Long insertMessage(MessageRecord message) {
        SQLiteDatabase database = DatabaseManager.getWritable(DbType.MAIN);
        // Uses the main writable database, and saveMessage chooses between update and insert.
        return saveMessage(database, message);
    }

    public static void deleteMessage(SQLiteDatabase database, Long messageId) {
        // A null id is ignored rather than placed in the array.
        if (messageId != null) {
            deleteMessages(database, new Long[]{messageId});
        }
    }

    public static void deleteMessages(SQLiteDatabase database, Long[] messageIds) {
        // A null or empty array returns before any statement runs or any notification is sent.
        if (messageIds == null || messageIds.length == 0) {
            return;
        }
        DeleteStatement plan = ChatHistoryTable.table.delete(database);
        if (messageIds.length == 1) {
            // A single id uses the column's own selection. More ids get an in(?,?,...) list with
            // one bound argument each, the trailing comma removed before the closing parenthesis.
            plan.whereClause(ChatHistoryTable.idColumn.getSelection(), new String[]{String.valueOf(messageIds[0])});
        }
        else {
            StringBuilder whereBuilder = new StringBuilder();
            String[] args = new String[messageIds.length];
            whereBuilder.append(ChatHistoryTable.idColumn.name).append(" in(");
            int index = 0;
            for (Long id : messageIds) {
                whereBuilder.append("?,");
                args[index++] = id.toString();
            }
            whereBuilder.delete(whereBuilder.length() - 1, whereBuilder.length());
            whereBuilder.append(")");
            plan.whereClause(whereBuilder.toString(), args);
        }
        plan.execute();

        // Listeners receive the full array that was passed in, whether or not each id matched a
        // row.
        ChatEventNotifier.getInstance().notifyMessagesDeleted(messageIds);
    }

    public static void deleteMessagesByIds(SQLiteDatabase database, String[] messageIds) {
        if (messageIds == null || messageIds.length == 0) {
            return;
        }
        DeleteStatement plan = ChatHistoryTable.table.delete(database);
        if (messageIds.length == 1) {
            // Works like deleteMessages but matches on server id instead of local id, and notifies
            // with the server ids.
            plan.whereClause(ChatHistoryTable.serverIdColumn.getSelection(), new String[]{messageIds[0]});
        }
        else {
            StringBuilder whereBuilder = new StringBuilder();
            String[] args = new String[messageIds.length];
            whereBuilder.append(ChatHistoryTable.serverIdColumn.name).append(" in(");
            int index = 0;
            for (String id : messageIds) {
                whereBuilder.append("?,");
                args[index++] = id.toString();
            }
            whereBuilder.delete(whereBuilder.length() - 1, whereBuilder.length());
            whereBuilder.append(")");
            plan.whereClause(whereBuilder.toString(), args);
        }
        plan.execute();

        ChatEventNotifier.getInstance().notifyMessagesDeleted(messageIds);
    }

    public static void deleteChat(String chatId) {
        SQLiteDatabase database = DatabaseManager.getWritable(DbType.MAIN);
        // Removes every message of the chat; chat member rows are not touched here.
        ChatHistoryTable.table.delete(database)
                .whereClause(ChatHistoryTable.chatIdColumn.getSelection(), new String[]{chatId})
                .execute();

        ChatEventNotifier.getInstance().notifyChatDeleted(chatId);
    }

    private static Long insertMessageWithRecipients(SQLiteDatabase database, ChatEventType type, String loginId, String peerId, List<OperationResult> recipients, Date timestamp, MessageStatus status) {
        // Maps the event onto a message record: loginId goes to the chat id column (summary),
        // peerId to the from-mid column (subject), and the encoded receipts to the content column
        // (sender).
        MessageRecord record = new MessageRecord();
        record.setContentType(type);
        record.setSummary(loginId);
        record.setSubject(peerId);

        StringBuilder sender = new StringBuilder();
        if (recipients != null) {
            for (OperationResult receipt : recipients) {
                if (receipt.getState() == null) {
                    sender.append(2).append("\n");
                }
                else {
                    switch (receipt.getState()) {
                        case FAILURE:
                            sender.append(0).append("\n");
                            break;
                        case SUCCESS:
                            sender.append(1).append("\n");
                            break;
                        default:
                            sender.append(2).append("\n");
                            break;
                    }
                }
                sender.append(receipt.getCode()).append("\n");
                sender.append(receipt.getDetail()).append("\n");
            }
        }
        // Drops only the final newline. With no receipts, or a null list, the content is the empty
        // string.
        if (sender.length() > 0) {
            sender.delete(sender.length() - 1, sender.length());
        }

        record.setSender(sender.toString());
        record.setSentAt(timestamp);
        record.setMessageType(status);
        // Saved through saveMessage, which notifies listeners when it inserts a new row.
        return saveMessage(database, record);
    }

    /**
     * Runs in one transaction. For each SUCCESS receipt it records the receipt's code as a member
     * of the chat, and receipts in any other state are skipped.
     */
    public static void saveDeliveryReceipts(String chatId, List<OperationResult> receipts, Date timestamp) {
        SQLiteDatabase database = DatabaseManager.getWritable(DbType.MAIN);
        try {
            DatabaseManager.beginTransaction(database);
            for (OperationResult receipt : receipts) {
                if (receipt.getState() == OperationState.SUCCESS) {
                    InsertStatement plan = ChatMemberTable.table.insert(database)
                            .put(ChatMemberTable.chatIdColumn, chatId)
                            .put(ChatMemberTable.midColumn, receipt.getCode());
                    if (timestamp != null) {
                        plan.put(ChatMemberTable.createdTimeColumn, timestamp);
                    }

                    try {
                        // On a constraint violation, the member row matching chat id and code only
                        // has its created time updated, and only when timestamp is non-null;
                        // without a timestamp the violation is swallowed.
                        plan.insert();
                    }
                    catch (SQLiteConstraintException e) {
                        if (timestamp != null) {

                            StringBuilder whereBuilder = new StringBuilder();
                            whereBuilder.append(ChatMemberTable.chatIdColumn.getSelection()).append(" and ")
                                    .append(ChatMemberTable.midColumn.getSelection());

                            ChatMemberTable.table.update(database)
                                    .put(ChatMemberTable.createdTimeColumn, timestamp)
                                    .whereClause(whereBuilder.toString(), new String[]{chatId, receipt.getCode()})
                                    .update();
                        }
                    }
                }
            }
            // Marks the transaction for commit. If anything above throws, endTransaction runs in
            // finally without this mark and the changes are rolled back.
            database.setTransactionSuccessful();
        }
        finally {
            database.endTransaction();
        }
    }

    public static Long insertJoinEvent(String chatId, String sender, List<OperationResult> receipts, Date timestamp, MessageStatus status) {
        SQLiteDatabase database = DatabaseManager.getWritable(DbType.MAIN);
        // chatId is passed as the loginId parameter, so it lands in the chat id column, while
        // sender lands in the from-mid column.
        return insertMessageWithRecipients(database, ChatEventType.JOIN, chatId, sender, receipts, timestamp, status);
    }

    public static Long insertInviteEvent(String chatId, String sender, List<OperationResult> receipts, Date timestamp, MessageStatus status) {
        SQLiteDatabase database = DatabaseManager.getWritable(DbType.MAIN);
        return insertMessageWithRecipients(database, ChatEventType.INVITE_FROM_TO, chatId, sender, receipts, timestamp, status);
    }

    public static Long insertCancelInvitationEvent(String chatId, String sender, List<OperationResult> receipts, Date timestamp, MessageStatus status) {
        SQLiteDatabase database = DatabaseManager.getWritable(DbType.MAIN);
        return insertMessageWithRecipients(database, ChatEventType.CANCEL_INVITATION, chatId, sender, receipts, timestamp, status);
    }

    public static Long insertKickoutEvent(String chatId, String sender, List<OperationResult> receipts, Date timestamp, MessageStatus status) {
        SQLiteDatabase database = DatabaseManager.getWritable(DbType.MAIN);
        Long ret = insertMessageWithRecipients(database, ChatEventType.KICKOUT, chatId, sender, receipts, timestamp, status);
        // After the event row is written, member rows for every receipt code are removed from the
        // chat, whatever each receipt's state.
        deleteReceipts(database, chatId, receipts);
        return ret;
    }

    public static Long insertLeaveRoomEvent(String loginId, List<OperationResult> receipts, Date timestamp, MessageStatus status) {
        SQLiteDatabase database = DatabaseManager.getWritable(DbType.MAIN);
        // loginId serves as the chat id, and no sender is recorded.
        Long ret = insertMessageWithRecipients(database, ChatEventType.LEAVEROOM, loginId, null, receipts, timestamp, status);
        deleteReceipts(database, loginId, receipts);
        return ret;
    }

    public static Long insertLeaveGroupEvent(String loginId, List<OperationResult> receipts, Date timestamp, MessageStatus status) {
        SQLiteDatabase database = DatabaseManager.getWritable(DbType.MAIN);
        // Same as insertLeaveRoomEvent but with the LEAVEGROUP type.
        Long ret = insertMessageWithRecipients(database, ChatEventType.LEAVEGROUP, loginId, null, receipts, timestamp, status);
        deleteReceipts(database, loginId, receipts);
        return ret;
    }

    private static void deleteReceipts(SQLiteDatabase database, String chatId, List<OperationResult> receipts) {
        // A null or empty receipt list deletes nothing. args[0] holds the chat id, followed by one
        // code per ? in the in(...) list, so 3 receipts give an array of 4 entries.
        if (receipts != null && receipts.size() > 0) {
            StringBuilder sqlBuilder = new StringBuilder();
            sqlBuilder.append("delete from ")
                    .append(ChatMemberTable.table.tableName).append(" where ")
                    .append(ChatMemberTable.chatIdColumn.name).append("=? and ")
                    .append(ChatMemberTable.midColumn.name).append(" in(");
            String[] args = new String[receipts.size() + 1];
            args[0] = chatId;

            int index = 1;
            for (OperationResult receipt : receipts) {
                sqlBuilder.append("?,");
                args[index++] = receipt.getCode();
            }
            // Removes the trailing comma before the list is closed.
            sqlBuilder.delete(sqlBuilder.length() - 1, sqlBuilder.length());
            sqlBuilder.append(")");
            database.execSQL(sqlBuilder.toString(), args);
        }
    }

    public static Long saveMessage(SQLiteDatabase writeDatabase, MessageRecord message) {
        // Both the server id and the chat id must be non-empty to look for an existing row;
        // otherwise a new row is inserted every time.
        if (StringUtils.isNotEmpty(message.getName()) && StringUtils.isNotEmpty(message.getSummary())) {
            MessageRecord record = getMessageByTwoKeys(writeDatabase, message.getSummary(), message.getName());
            if (record != null) {
                // The existing row is rewritten with all fields of message and its local id is
                // returned. No added-message notification is sent on this path.
                return updateMessage(writeDatabase, message, record.getRecordId());
            }
        }
        // The setter names differ from the columns: summary holds the chat id, subject the sender
        // mid, sender the content, and sticker id, package and version go to the image height,
        // width and size columns. readMessage and updateMessage use the same mapping, so any
        // change must be made in all three.
        InsertStatement plan = ChatHistoryTable.table.insert(writeDatabase)
                .put(ChatHistoryTable.serverIdColumn, message.getName())
                .put(ChatHistoryTable.typeColumn, message.getContentType().getId())
                .put(ChatHistoryTable.chatIdColumn, message.getSummary())
                .put(ChatHistoryTable.fromMidColumn, message.getSubject())
                .put(ChatHistoryTable.contentColumn, message.getSender())
                .put(ChatHistoryTable.createdTimeColumn, message.getSentAt())
                .put(ChatHistoryTable.deliveredTimeColumn, message.getReadAt())
                .put(ChatHistoryTable.statusColumn, message.getMessageType().getId())
                .put(ChatHistoryTable.sentCountColumn, message.getPriority())
                .put(ChatHistoryTable.readCountColumn, message.getFlags())
                .put(ChatHistoryTable.locationNameColumn, message.getLocale())
                .put(ChatHistoryTable.locationAddressColumn, message.getExtra())
                .put(ChatHistoryTable.locationPhoneColumn, message.getOrigin())
                .put(ChatHistoryTable.locationLatitudeColumn, message.getAttachment() == null ? null : Integer.valueOf(message.getAttachment().latitudeE6))
                .put(ChatHistoryTable.locationLongitudeColumn, message.getAttachment() == null ? null : Integer.valueOf(message.getAttachment().longitudeE6))
                .put(ChatHistoryTable.attachmentImageColumn, Boolean.valueOf(message.isStarred()))
                .put(ChatHistoryTable.attachmentImageHeightColumn, message.getStickerId())
                .put(ChatHistoryTable.attachmentImageWidthColumn, message.getStickerPackageId())
                .put(ChatHistoryTable.attachmentImageSizeColumn, message.getStickerVersion())
                .put(ChatHistoryTable.attachmentTypeColumn, message.getDisplayType())
                .put(ChatHistoryTable.attachmentLocalUriColumn, message.getThumbnailUrl())
                .put(ChatHistoryTable.parameterColumn, message.getImagePath());

        // The blob column is written only when data is present.
        if (message.getData() != null) {
            plan.put(ChatHistoryTable.chunksColumn, message.getData());
        }

        long resultId = plan.insert();
        // Listeners hear about a new row only when insert returned a positive id, but that value
        // is returned either way.
        if (resultId > 0) {

            // A message counts as having an attachment if its address or phone text is non-empty
            // or it carries a point.
            boolean hasAttachment = StringUtils.isNotEmpty(message.getExtra())
                    || StringUtils.isNotEmpty(message.getOrigin())
                    || message.getAttachment() != null;
            // getDisplayType must be non-null on this path, because intValue is called on it.
            ChatEventNotifier.getInstance().notifyMessageAdded(
                    message.getSummary(),
                    Long.valueOf(resultId),
                    message.getContentType(),
                    ContentType.fromValue(message.getDisplayType().intValue()),
                    message.getSender(),
                    message.getSentAt(),
                    hasAttachment);
        }
        return Long.valueOf(resultId);
    }

    public static Long updateMessage(SQLiteDatabase writeDatabase, MessageRecord message, long recordId) {
        // Every column is overwritten, chat id and server id included, so fields left null in
        // message become null in the row.
        UpdateStatement plan = ChatHistoryTable.table.update(writeDatabase)
                .put(ChatHistoryTable.serverIdColumn, (Object) message.getName())
                .put(ChatHistoryTable.typeColumn, message.getContentType().getId())
                .put(ChatHistoryTable.chatIdColumn, (Object) message.getSummary())
                .put(ChatHistoryTable.fromMidColumn, (Object) message.getSubject())
                .put(ChatHistoryTable.contentColumn, (Object) message.getSender())
                .put(ChatHistoryTable.createdTimeColumn, message.getSentAt())
                .put(ChatHistoryTable.deliveredTimeColumn, message.getReadAt())
                .put(ChatHistoryTable.statusColumn, message.getMessageType().getId())
                .put(ChatHistoryTable.sentCountColumn, message.getPriority())
                .put(ChatHistoryTable.readCountColumn, message.getFlags())
                .put(ChatHistoryTable.locationNameColumn, (Object) message.getLocale())
                .put(ChatHistoryTable.locationAddressColumn, (Object) message.getExtra())
                .put(ChatHistoryTable.locationPhoneColumn, (Object) message.getOrigin())
                .put(ChatHistoryTable.locationLatitudeColumn, message.getAttachment() == null ? null : Integer.valueOf(message.getAttachment().latitudeE6))
                .put(ChatHistoryTable.locationLongitudeColumn, message.getAttachment() == null ? null : Integer.valueOf(message.getAttachment().longitudeE6))
                .put(ChatHistoryTable.attachmentImageColumn, Boolean.valueOf(message.isStarred()))
                .put(ChatHistoryTable.attachmentImageHeightColumn, message.getStickerId())
                .put(ChatHistoryTable.attachmentImageWidthColumn, message.getStickerPackageId())
                .put(ChatHistoryTable.attachmentImageSizeColumn, message.getStickerVersion())
                .put(ChatHistoryTable.attachmentTypeColumn, message.getDisplayType())
                .put(ChatHistoryTable.attachmentLocalUriColumn, (Object) message.getThumbnailUrl())
                .put(ChatHistoryTable.parameterColumn, (Object) message.getImagePath());
        if (message.getData() != null) {
            plan.put(ChatHistoryTable.chunksColumn, message.getData());
        }
        else {
            // Unlike insert, missing data clears the blob column instead of leaving it as it was.
            plan.put(ChatHistoryTable.chunksColumn, (Object) null);
        }
        plan.whereClause(ChatHistoryTable.idColumn.getSelection(), new String[]{String.valueOf(recordId)});
        plan.update();

        // Returns recordId whatever the update reported, even if no row matched.
        return Long.valueOf(recordId);
    }

    /**
     * Maps one row back onto a MessageRecord using the same field-to-column mapping as
     * saveMessage, and expects the columns that newMessageQuery selects.
     */
    public static MessageRecord readMessage(Cursor cursor) {
        MessageRecord message = new MessageRecord();
        // Integer fields read through readInt get -1 as their fallback, while the sticker and
        // display fields below use readInteger.
        message.setRecordId(Long.valueOf(ChatHistoryTable.idColumn.readLongDefault(cursor)));
        message.setName(ChatHistoryTable.serverIdColumn.readString(cursor));
        message.setContentType(Integer.valueOf(ChatHistoryTable.typeColumn.readInt(cursor, -1)));
        message.setSummary(ChatHistoryTable.chatIdColumn.readString(cursor));
        message.setSubject(ChatHistoryTable.fromMidColumn.readString(cursor));
        message.setSender(ChatHistoryTable.contentColumn.readString(cursor));
        message.setSentAt(ChatHistoryTable.createdTimeColumn.readDate(cursor));
        message.setReadAt(ChatHistoryTable.deliveredTimeColumn.readDate(cursor));
        message.setMessageType(Integer.valueOf(ChatHistoryTable.statusColumn.readInt(cursor, -1)));
        message.setPriority(Integer.valueOf(ChatHistoryTable.sentCountColumn.readInt(cursor, -1)));
        message.setFlags(Integer.valueOf(ChatHistoryTable.readCountColumn.readInt(cursor, -1)));
        // Location fields are copied only when both latitude and longitude are non-null; otherwise
        // name, address and phone stay unset even if they are stored.
        if (!ChatHistoryTable.locationLatitudeColumn.isColumnNull(cursor)
                && !ChatHistoryTable.locationLongitudeColumn.isColumnNull(cursor)) {
            message.setLocale(ChatHistoryTable.locationNameColumn.readString(cursor));
            message.setExtra(ChatHistoryTable.locationAddressColumn.readString(cursor));
            message.setOrigin(ChatHistoryTable.locationPhoneColumn.readString(cursor));
            message.setAttachment(new GeoPoint2(ChatHistoryTable.locationLatitudeColumn.readInt(cursor, -1), ChatHistoryTable.locationLongitudeColumn.readInt(cursor, -1)));
        }
        message.setStarred(ChatHistoryTable.attachmentImageColumn.readBoolean(cursor));
        message.setStickerId(ChatHistoryTable.attachmentImageHeightColumn.readInteger(cursor));
        message.setStickerPackageId(ChatHistoryTable.attachmentImageWidthColumn.readInteger(cursor));
        message.setStickerVersion(ChatHistoryTable.attachmentImageSizeColumn.readInteger(cursor));
        message.setDisplayType(ChatHistoryTable.attachmentTypeColumn.readInteger(cursor));
        message.setThumbnailUrl(ChatHistoryTable.attachmentLocalUriColumn.readString(cursor));
        message.setImagePath(ChatHistoryTable.parameterColumn.readString(cursor));

        byte[] imageData = null;
        // getColumnIndex returns -1 when the cursor lacks the blob column, as with statements
        // built without it, so data stays null in that case.
        int index = cursor.getColumnIndex(ChatHistoryTable.chunksColumn.name);
        if (index > 0) {
            imageData = cursor.getBlob(index);
        }
        if (imageData != null) {
            // パラメータに "p_cinfo" があり、値が 0 の場合のみデータを保持する
            ChatHistoryParameters params = new ChatHistoryParameters(message.getImagePath());
            String file_url = params.getParams().get("p_cinfo");
            long pExpire = params.getPExpire();
            if (pExpire == 0L && file_url != null) {
                message.setData(imageData);
            }
        }

        return message;
    }

    /**
     * Fixed to the main readable database, with no supplied plan, no read-state filter and no
     * offset.
     */
    private static final Cursor queryFiltered(String chatId,
                                              Long messageId,
                                              String name,
                                              MessageStatus[] messageStatus,
                                              ChatEventType[] messageType,
                                              ColumnSort[] sorts,
                                              int max) {
        SQLiteDatabase database = DatabaseManager.getReadable(DbType.MAIN);
        return buildFilteredQuery(database,
                null,
                chatId,
                messageId,
                name,
                messageStatus,
                messageType,
                null,
                sorts,
                max,
                -1);
    }

    /**
     * Takes a caller-supplied plan, a read-state filter and an offset, but no local id filter.
     */
    private static final Cursor queryFilteredWithBuilder(QueryStatement plan,
                                                         String chatId,
                                                         String name,
                                                         MessageStatus[] messageStatus,
                                                         ChatEventType[] messageType,
                                                         Boolean isUnread,
                                                         ColumnSort[] sorts,
                                                         int max,
                                                         int offset) {
        SQLiteDatabase database = DatabaseManager.getReadable(DbType.MAIN);
        return buildFilteredQuery(database,
                plan,
                chatId,
                null,
                name,
                messageStatus,
                messageType,
                isUnread,
                sorts,
                max,
                offset);
    }

    /**
     * Wraps a single local id into an array so executeFilteredQuery can treat one id and many
     * alike; afterId is always null on this path.
     */
    private static final Cursor buildFilteredQuery(SQLiteDatabase database,
                                                   QueryStatement plan,
                                                   String chatId,
                                                   Long messageId,
                                                   String name,
                                                   MessageStatus[] messageStatus,
                                                   ChatEventType[] messageType,
                                                   Boolean isUnread,
                                                   ColumnSort[] sorts,
                                                   int max,
                                                   int offset) {

        Long[] messageIds = null;
        if (messageId != null) {
            messageIds = new Long[]{messageId};
        }
        return executeFilteredQuery(database, plan, chatId, messageIds, name, messageStatus, messageType, isUnread, sorts, max, null, offset);
    }

    /**
     * Each filter is included only when its value is present: a non-empty string, a non-empty
     * array, or a non-null Boolean or Long. For example, chat c1, statuses RECEIVED and SENT and
     * isUnread TRUE give the clause chat selection AND status in(?,?) AND read-count selection,
     * with the four arguments c1, the two status ids, and "0".
     */
    private static final Cursor executeFilteredQuery(SQLiteDatabase database,
                                                     QueryStatement plan,
                                                     String chatId,
                                                     Long[] messageIds,
                                                     String name,
                                                     MessageStatus[] messageStatus,
                                                     ChatEventType[] messageType,
                                                     Boolean isUnread,
                                                     ColumnSort[] sorts,
                                                     int max, Long afterId, int offset) {

        boolean isChatIncluded = StringUtils.isNotEmpty(chatId);
        boolean isMessageIdIncluded = messageIds != null && messageIds.length > 0;
        boolean isNameIncluded = StringUtils.isNotEmpty(name);
        boolean isStatusIncluded = messageStatus != null && messageStatus.length > 0;
        boolean isTypeIncluded = messageType != null && messageType.length > 0;
        boolean isUnreadIncluded = isUnread != null;
        boolean isAfterIncluded = afterId != null;

        StringBuilder whereBuilder = new StringBuilder();
        // The sum counts one argument per getSelection fragment and one per in-list entry. A new
        // filter needs a matching term here so the array length equals the placeholders appended.
        String[] args = new String[(isChatIncluded ? 1 : 0)
                + (isMessageIdIncluded ? messageIds.length : 0)
                + (isNameIncluded ? 1 : 0)
                + (isStatusIncluded ? messageStatus.length : 0)
                + (isTypeIncluded ? messageType.length : 0)
                + (isUnreadIncluded ? 1 : 0)
                + (isAfterIncluded ? 1 : 0)];

        int index = 0;
        // Clauses are appended in a fixed order and args are filled at index in that same order,
        // which keeps placeholders and values aligned.
        if (isChatIncluded) {
            appendAndSeparator(whereBuilder);
            whereBuilder.append(ChatHistoryTable.chatIdColumn.getSelection());
            args[index++] = chatId;
        }
        if (isMessageIdIncluded) {
            appendAndSeparator(whereBuilder);
            if (messageIds.length == 1) {
                whereBuilder.append(ChatHistoryTable.idColumn.getSelection());
                args[index++] = messageIds[0].toString();
            }
            else {
                whereBuilder.append(ChatHistoryTable.idColumn.name).append(" in(");
                for (Long id : messageIds) {
                    whereBuilder.append("?,");
                    args[index++] = id.toString();
                }
                whereBuilder.delete(whereBuilder.length() - 1, whereBuilder.length());
                whereBuilder.append(")");
            }
        }
        if (isNameIncluded) {
            appendAndSeparator(whereBuilder);
            whereBuilder.append(ChatHistoryTable.serverIdColumn.getSelection());
            args[index++] = name;
        }
        if (isStatusIncluded) {
            appendAndSeparator(whereBuilder);
            if (messageStatus.length == 1) {
                whereBuilder.append(ChatHistoryTable.statusColumn.getSelection());
                args[index++] = String.valueOf(messageStatus[0].getId());
            }
            else {
                whereBuilder.append(ChatHistoryTable.statusColumn.name).append(" in(");
                for (MessageStatus status : messageStatus) {
                    whereBuilder.append("?,");
                    args[index++] = String.valueOf(status.getId());
                }
                whereBuilder.delete(whereBuilder.length() - 1, whereBuilder.length());
                whereBuilder.append(")");
            }
        }
        if (isTypeIncluded) {
            appendAndSeparator(whereBuilder);
            if (messageType.length == 1) {
                whereBuilder.append(ChatHistoryTable.typeColumn.getSelection());
                args[index++] = String.valueOf(messageType[0].getId());
            }
            else {
                whereBuilder.append(ChatHistoryTable.typeColumn.name).append(" in(");
                for (ChatEventType type : messageType) {
                    whereBuilder.append("?,");
                    args[index++] = String.valueOf(type.getId());
                }
                whereBuilder.delete(whereBuilder.length() - 1, whereBuilder.length());
                whereBuilder.append(")");
            }
        }
        if (isUnreadIncluded) {
            appendAndSeparator(whereBuilder);
            // TRUE binds "0" to the read-count selection.
            if (isUnread) {
                whereBuilder.append(ChatHistoryTable.readCountColumn.getSelection());
                args[index++] = "0";
            }
            else {
                whereBuilder.append(ChatHistoryTable.readCountColumn.name).append("!=");
                args[index++] = "0";
            }
        }
        // The local id is compared with >, so afterId itself is excluded.
        if (isAfterIncluded) {
            appendAndSeparator(whereBuilder);
            whereBuilder.append(ChatHistoryTable.idColumn.name).append(">?");
            args[index++] = String.valueOf(afterId);
        }

        // Without a supplied plan, the blob column is selected only when filtering by server id or
        // local id.
        if (plan == null) {
            plan = newMessageQuery(database, isNameIncluded || isMessageIdIncluded);
        }

        // Limit and offset are set only for positive values, so -1 or 0 leaves them off.
        if (max > 0) {
            plan.setLimit(Integer.valueOf(max));
        }
        if (offset > 0) {
            plan.setOffset(offset);
        }
        // With no filters at all, no WHERE clause is set and the whole table is read.
        if (whereBuilder.length() > 0) {
            plan.whereClause(whereBuilder.toString(), args);
        }

        String sortClause = buildOrderClause(sorts);
        if (sortClause != null && sortClause.length() > 0) {
            plan.orderByClause(sortClause.toString());
        }
        return plan.query();
    }

    /**
     * Selects every column that readMessage reads apart from the blob. Any column added to
     * readMessage needs to be added here too, so cursors built here carry it.
     */
    private static QueryStatement newMessageQuery(SQLiteDatabase database, boolean includeBlob) {

        QueryStatement plan = ChatHistoryTable.table.query(database);
        plan.addColumn(ChatHistoryTable.idColumn)
                .addColumn(ChatHistoryTable.serverIdColumn)
                .addColumn(ChatHistoryTable.typeColumn)
                .addColumn(ChatHistoryTable.chatIdColumn)
                .addColumn(ChatHistoryTable.fromMidColumn)
                .addColumn(ChatHistoryTable.contentColumn)
                .addColumn(ChatHistoryTable.createdTimeColumn)
                .addColumn(ChatHistoryTable.deliveredTimeColumn)
                .addColumn(ChatHistoryTable.statusColumn)
                .addColumn(ChatHistoryTable.sentCountColumn)
                .addColumn(ChatHistoryTable.readCountColumn)
                .addColumn(ChatHistoryTable.locationNameColumn)
                .addColumn(ChatHistoryTable.locationAddressColumn)
                .addColumn(ChatHistoryTable.locationPhoneColumn)
                .addColumn(ChatHistoryTable.locationLatitudeColumn)
                .addColumn(ChatHistoryTable.locationLongitudeColumn)
                .addColumn(ChatHistoryTable.attachmentImageColumn)
                .addColumn(ChatHistoryTable.attachmentImageHeightColumn)
                .addColumn(ChatHistoryTable.attachmentImageWidthColumn)
                .addColumn(ChatHistoryTable.attachmentImageSizeColumn)
                .addColumn(ChatHistoryTable.attachmentTypeColumn)
                .addColumn(ChatHistoryTable.attachmentLocalUriColumn)
                .addColumn(ChatHistoryTable.parameterColumn);
        if (includeBlob) {
            plan.addColumn(ChatHistoryTable.chunksColumn);
        }
        return plan;
    }

    private static final void appendAndSeparator(StringBuilder whereBuilder) {
        // Adds AND only between clauses, never before the first one.
        if (whereBuilder.length() > 0) {
            whereBuilder.append(" AND ");
        }
    }

    /**
     * Consume receipt データ
     */
    public static List<OperationResult> parseReceipts(String data) {
        // Reverses the encoding of insertMessageWithRecipients by reading lines three at a time as
        // state, code and detail.
        List<OperationResult> receiptList = new ArrayList<OperationResult>();
        List<String> values;
        if (data == null) {
            values = new ArrayList<String>();
        }
        else {
            // String.split drops trailing empty strings, so a final empty detail disappears and is
            // put back as "" below.
            values = Arrays.asList(data.split("\n"));
        }
        int index = 0;
        while (index < values.size() && values.size() > index + 1) {
            String state = values.get(index);
            String name = values.get(index + 1);
            String detail = values.size() <= index + 2 ? "" : values.get(index + 2);
            OperationResult receipt = new OperationResult();
            receipt.setCode(name);
            receipt.setDetail(detail);
            // 0 and 1 map to FAILURE and SUCCESS; any other text, including the 2 written for
            // other states, becomes PROCESSING.
            if ("0".equals(state)) {
                receipt.setState(OperationState.FAILURE);
            }
            else if ("1".equals(state)) {
                receipt.setState(OperationState.SUCCESS);
            }
            else {
                receipt.setState(OperationState.PROCESSING);
            }
            receiptList.add(receipt);
            index += 3;
        }
        return receiptList;
    }

}
