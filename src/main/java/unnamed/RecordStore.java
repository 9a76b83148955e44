/*
 * Maps ChatInfo objects to rows of ChannelTable in SQLite and back, keyed by the value of getName
 * stored in the id column. Writes go through insertRecord or updateRecord, and upsertRecord picks
 * one after probing for the id. Each builds one statement that carries only the fields that are
 * non-empty or non-null, and passes most string fields through encryptColumn. Reads go through
 * queryRecordCursor and readRecord, which reverse the same column mapping and run the same text
 * columns through decryptColumn. Encryption depends on the CHANNEL_ENCRYPTED setting, read again
 * for every value, so that setting must be the same when a row is written and when it is later
 * read.
 */
package unnamed;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import jp.quatenex.line.barato.model.PreferenceKey;
import jp.quatenex.line.barato.util.ExtraEncryptor;

/**
 * Every operation here is a static method, so the object handed out by getInstance holds no state
 * of its own.
 */
public final class RecordStore
{
    /**
     * Created once in the static initializer; the private constructor keeps any other instance
     * from being made.
     */
    private static final RecordStore instance;
    // Key passed to CryptoUtil when encrypting and decrypting column values
    public static final Long defaultId;

    public static RecordStore getInstance()
    {
        return RecordStore.instance;
    }

    static
    {
        instance = new RecordStore();
        // The same Long is the first argument to both ExtraEncryptor.encrypt and
        // ExtraEncryptor.decrypt, so changing it means decryptColumn no longer reverses values
        // written with the old one.
        defaultId = new Long(13637594L);
    }

    private RecordStore()
    {
        super();
    }

    /**
     * Builds one INSERT for the record and returns what InsertStatement.insert returns. Empty
     * strings and null dates are left out of the statement rather than written. When
     * forceEncryption is true, values are encrypted even with the setting off, but decryptColumn
     * has no such override, so those rows only read back in decrypted form while CHANNEL_ENCRYPTED
     * is 1.
     */
    public static long insertRecord(final SQLiteDatabase db, final ChatInfo record, final boolean forceEncryption)
    {
        final InsertStatement ins = ChannelTable.table.insert(db);
        // The name goes into the id column unencrypted and with no emptiness check, because every
        // lookup, update and delete matches on this exact value.
        ins.put(ChannelTable.idColumn, record.getName());
        if (StringUtils.isNotEmpty(record.getChatId()))
        {
            ins.put(ChannelTable.nameColumn, RecordStore.encryptColumn(ChannelTable.nameColumn, record.getChatId(), forceEncryption));
        }
        if (StringUtils.isNotEmpty(record.getOwnerId()))
        {
            ins.put(ChannelTable.tokenColumn, RecordStore.encryptColumn(ChannelTable.tokenColumn, record.getOwnerId(), forceEncryption));
        }
        if (StringUtils.isNotEmpty(record.getCreatedBy()))
        {
            ins.put(ChannelTable.accessTokenColumn, RecordStore.encryptColumn(ChannelTable.accessTokenColumn, record.getCreatedBy(), forceEncryption));
        }
        if (StringUtils.isNotEmpty(record.getLastMessage()))
        {
            ins.put(ChannelTable.obsTokenColumn, RecordStore.encryptColumn(ChannelTable.obsTokenColumn, record.getLastMessage(), forceEncryption));
        }
        // The created date is stored in the expire time column; findValidRecord later compares
        // that date with the current time.
        final Date expireTime = record.getCreatedDate();
        if (expireTime != null)
        {
            ins.put(ChannelTable.expireTimeColumn, expireTime);
        }
        final Date approvedTime = record.getUpdatedDate();
        if (approvedTime != null)
        {
            ins.put(ChannelTable.approvedTimeColumn, approvedTime);
        }
        if (StringUtils.isNotEmpty(record.getTopic()))
        {
            ins.put(ChannelTable.iconImageColumn, RecordStore.encryptColumn(ChannelTable.iconImageColumn, record.getTopic(), forceEncryption));
        }
        if (StringUtils.isNotEmpty(record.getPicturePath()))
        {
            ins.put(ChannelTable.urlColumn, RecordStore.encryptColumn(ChannelTable.urlColumn, record.getPicturePath(), forceEncryption));
        }
        if (StringUtils.isNotEmpty(record.getStatus()))
        {
            ins.put(ChannelTable.descriptionColumn, RecordStore.encryptColumn(ChannelTable.descriptionColumn, record.getStatus(), forceEncryption));
        }
        if (StringUtils.isNotEmpty(record.membersToString()))
        {
            ins.put(ChannelTable.permissionsColumn, RecordStore.encryptColumn(ChannelTable.permissionsColumn, record.membersToString(), forceEncryption));
        }
        if (StringUtils.isNotEmpty(record.typesToString()))
        {
            ins.put(ChannelTable.configurationsColumn, RecordStore.encryptColumn(ChannelTable.configurationsColumn, record.typesToString(), forceEncryption));
        }
        if (StringUtils.isNotEmpty(record.getExtra()))
        {
            ins.put(ChannelTable.iconThumbnailColumn, RecordStore.encryptColumn(ChannelTable.iconThumbnailColumn, record.getExtra(), forceEncryption));
        }
        if (StringUtils.isNotEmpty(record.getReference()))
        {
            ins.put(ChannelTable.providerNameColumn, RecordStore.encryptColumn(ChannelTable.providerNameColumn, record.getReference(), forceEncryption));
        }
        // The header version is only written together with a non-empty thumbnail, so a count on a
        // record without a thumbnail is dropped. The header columns are stored as plain text.
        if (StringUtils.isNotEmpty(record.getThumbnail()))
        {
            ins.put(ChannelTable.headerTypeColumn, record.getThumbnail());
            ins.put(ChannelTable.headerVersionColumn, record.getCount());
        }
        if (StringUtils.isNotEmpty(record.getLabel()))
        {
            ins.put(ChannelTable.headerFilesColumn, record.getLabel());
        }
        // The muted flag is always written on insert, whereas updateRecord writes it only when
        // getMuted is non-null.
        ins.put(ChannelTable.lcsAllApiUsableColumn, Boolean.valueOf(record.isMuted()));
        // joinTypeSet returns null for a null set and "" for an empty one, and both fail
        // isNotEmpty, so an empty blocked list leaves the column out.
        final String blockedUsers = RecordStore.joinTypeSet(record.getBlockedUsers());
        if (StringUtils.isNotEmpty(blockedUsers))
        {
            ins.put(ChannelTable.allowedPermissionsColumn, blockedUsers);
        }
        return ins.insert();
    }

    /**
     * Probes for a row with the record's id, then calls updateRecord if one exists and
     * insertRecord if not. The probe selects only the id column, and its cursor is closed in the
     * finally block before either write runs. The insert path passes false, so encryption follows
     * the setting.
     */
    public static long upsertRecord(final SQLiteDatabase db, final ChatInfo record)
    {
        boolean foundRecord = false;
        Cursor cursor = null;
        try
        {
            cursor = ChannelTable.table.query(db).addColumn(ChannelTable.idColumn).whereClause(ChannelTable.idColumn.getSelection(), new String[] { record.getName() }).query();
            // moveToFirst returns true when at least one row matched the id.
            foundRecord = cursor.moveToFirst();
        }
        finally
        {
            if (cursor != null)
            {
                cursor.close();
            }
        }
        if (foundRecord)
        {
            return updateRecord(db, record);
        }
        return insertRecord(db, record, false);
    }

    /**
     * Applies the same field mapping as insertRecord, but never forces encryption. Fields that are
     * empty or null are not put, so their stored values stay as they were instead of being
     * cleared. Only rows whose id equals getName are changed, and the method returns what
     * UpdateStatement.update returns.
     */
    public static long updateRecord(final SQLiteDatabase db, final ChatInfo record)
    {
        final UpdateStatement ins = ChannelTable.table.update(db);
        if (StringUtils.isNotEmpty(record.getChatId()))
        {
            ins.put(ChannelTable.nameColumn, RecordStore.encryptColumn(ChannelTable.nameColumn, record.getChatId(), false));
        }
        if (StringUtils.isNotEmpty(record.getOwnerId()))
        {
            ins.put(ChannelTable.tokenColumn, RecordStore.encryptColumn(ChannelTable.tokenColumn, record.getOwnerId(), false));
        }
        if (StringUtils.isNotEmpty(record.getCreatedBy()))
        {
            ins.put(ChannelTable.accessTokenColumn, RecordStore.encryptColumn(ChannelTable.accessTokenColumn, record.getCreatedBy(), false));
        }
        if (StringUtils.isNotEmpty(record.getLastMessage()))
        {
            ins.put(ChannelTable.obsTokenColumn, RecordStore.encryptColumn(ChannelTable.obsTokenColumn, record.getLastMessage(), false));
        }
        final Date expireTime = record.getCreatedDate();
        if (expireTime != null)
        {
            ins.put(ChannelTable.expireTimeColumn, expireTime);
        }
        final Date approvedTime = record.getUpdatedDate();
        if (approvedTime != null)
        {
            ins.put(ChannelTable.approvedTimeColumn, approvedTime);
        }
        if (StringUtils.isNotEmpty(record.getTopic()))
        {
            ins.put(ChannelTable.iconImageColumn, RecordStore.encryptColumn(ChannelTable.iconImageColumn, record.getTopic(), false));
        }
        if (StringUtils.isNotEmpty(record.getPicturePath()))
        {
            ins.put(ChannelTable.urlColumn, RecordStore.encryptColumn(ChannelTable.urlColumn, record.getPicturePath(), false));
        }
        if (StringUtils.isNotEmpty(record.getStatus()))
        {
            ins.put(ChannelTable.descriptionColumn, RecordStore.encryptColumn(ChannelTable.descriptionColumn, record.getStatus(), false));
        }
        if (StringUtils.isNotEmpty(record.membersToString()))
        {
            ins.put(ChannelTable.permissionsColumn, RecordStore.encryptColumn(ChannelTable.permissionsColumn, record.membersToString(), false));
        }
        if (StringUtils.isNotEmpty(record.typesToString()))
        {
            ins.put(ChannelTable.configurationsColumn, RecordStore.encryptColumn(ChannelTable.configurationsColumn, record.typesToString(), false));
        }
        if (StringUtils.isNotEmpty(record.getExtra()))
        {
            ins.put(ChannelTable.iconThumbnailColumn, RecordStore.encryptColumn(ChannelTable.iconThumbnailColumn, record.getExtra(), false));
        }
        if (StringUtils.isNotEmpty(record.getReference()))
        {
            ins.put(ChannelTable.providerNameColumn, RecordStore.encryptColumn(ChannelTable.providerNameColumn, record.getReference(), false));
        }
        if (StringUtils.isNotEmpty(record.getThumbnail()))
        {
            ins.put(ChannelTable.headerTypeColumn, record.getThumbnail());
            ins.put(ChannelTable.headerVersionColumn, record.getCount());
        }
        if (StringUtils.isNotEmpty(record.getLabel()))
        {
            ins.put(ChannelTable.headerFilesColumn, record.getLabel());
        }
        // A null getMuted leaves the stored flag untouched, so the flag can only change when the
        // record has an explicit value.
        if (record.getMuted() != null)
        {
            ins.put(ChannelTable.lcsAllApiUsableColumn, Boolean.valueOf(record.isMuted()));
        }
        // Unlike insertRecord, a non-null but empty set is written as "", which replaces any
        // stored list. readRecord then turns "" into an empty set, because the single empty entry
        // fails Integer.parseInt and is skipped.
        final Set blockedData = record.getBlockedUsers();
        if (blockedData != null)
        {
            ins.put(ChannelTable.allowedPermissionsColumn, RecordStore.joinTypeSet(blockedData));
        }
        ins.whereClause(ChannelTable.idColumn.getSelection(), new String[] { record.getName() });
        return ins.update();
    }

    /**
     * Writes filed1 into the header type column of the row whose id equals id and touches no other
     * column. No encryption applies, matching how the header type is written elsewhere.
     */
    public static long updateFieldById(final SQLiteDatabase db, final String id, final String filed1)
    {
        final UpdateStatement ins = ChannelTable.table.update(db);
        ins.put(ChannelTable.headerTypeColumn, filed1);
        ins.whereClause(ChannelTable.idColumn.getSelection(), new String[] { id });
        return ins.update();
    }

    /**
     * Sets the header version and header files columns together in one update of the row matched
     * by id.
     */
    public static long updateIntAndFieldById(final SQLiteDatabase db, final String id, final int i, final String filed2)
    {
        final UpdateStatement ins = ChannelTable.table.update(db);
        ins.put(ChannelTable.headerVersionColumn, i);
        ins.put(ChannelTable.headerFilesColumn, filed2);
        ins.whereClause(ChannelTable.idColumn.getSelection(), new String[] { id });
        return ins.update();
    }

    /**
     * Returns null without querying when name is null or empty. Only the first matching row is
     * read. record is assigned only after readRecord returns, so an exception in the query or the
     * read leaves it null. The cursor is closed on every path.
     */
    public static ChatInfo findRecord(final SQLiteDatabase db, final String name)
    {
        ChatInfo record = null;
        if (!StringUtils.isEmpty(name))
        {
            Cursor cursor = null;
            try
            {
                cursor = RecordStore.queryRecordCursor(db, name);
                if (cursor.moveToFirst())
                {
                    record = RecordStore.readRecord(cursor);
                }
            }
            catch (Exception ex)
            {
                // a failed read yields whatever was loaded so far
            }
            finally
            {
                if (cursor != null)
                {
                    cursor.close();
                }
            }
        }
        return record;
    }

    /**
     * Returns an open cursor over the rows whose id equals name, with every column that readRecord
     * reads. The caller must close it, as findRecord does in its finally block.
     */
    public static Cursor queryRecordCursor(final SQLiteDatabase db, final String name)
    {
        final QueryStatement query = ChannelTable.table.query(db);
        query.addColumn(ChannelTable.idColumn).addColumn(ChannelTable.nameColumn).addColumn(ChannelTable.tokenColumn).addColumn(ChannelTable.accessTokenColumn).addColumn(ChannelTable.obsTokenColumn).addColumn(ChannelTable.expireTimeColumn).addColumn(ChannelTable.approvedTimeColumn).addColumn(ChannelTable.iconImageColumn).addColumn(ChannelTable.urlColumn).addColumn(ChannelTable.descriptionColumn).addColumn(ChannelTable.headerTypeColumn).addColumn(ChannelTable.headerVersionColumn).addColumn(ChannelTable.headerFilesColumn).addColumn(ChannelTable.permissionsColumn).addColumn(ChannelTable.configurationsColumn).addColumn(ChannelTable.iconThumbnailColumn).addColumn(ChannelTable.providerNameColumn).addColumn(ChannelTable.lcsAllApiUsableColumn).addColumn(ChannelTable.allowedPermissionsColumn);
        return query.whereClause(ChannelTable.idColumn.getSelection(), new String[] { name }).query();
    }

    /**
     * Reads the row the cursor currently points at, so the caller must have positioned it first,
     * for example with moveToFirst. The text columns that the write methods encrypt go through
     * decryptColumn here. The id and header columns, the dates, the count and the flag are read as
     * stored.
     */
    public static ChatInfo readRecord(final Cursor cursor)
    {
        final ChatInfo record = new ChatInfo();
        record.setName(ChannelTable.idColumn.readString(cursor));
        record.setChatId(RecordStore.decryptColumn(ChannelTable.nameColumn, ChannelTable.nameColumn.readString(cursor)));
        record.setOwnerId(RecordStore.decryptColumn(ChannelTable.tokenColumn, ChannelTable.tokenColumn.readString(cursor)));
        record.setCreatedBy(RecordStore.decryptColumn(ChannelTable.accessTokenColumn, ChannelTable.accessTokenColumn.readString(cursor)));
        record.setLastMessage(RecordStore.decryptColumn(ChannelTable.obsTokenColumn, ChannelTable.obsTokenColumn.readString(cursor)));
        record.setCreatedDate(ChannelTable.expireTimeColumn.readDate(cursor));
        record.setUpdatedDate(ChannelTable.approvedTimeColumn.readDate(cursor));
        record.setTopic(RecordStore.decryptColumn(ChannelTable.iconImageColumn, ChannelTable.iconImageColumn.readString(cursor)));
        record.setPicturePath(RecordStore.decryptColumn(ChannelTable.urlColumn, ChannelTable.urlColumn.readString(cursor)));
        record.setStatus(RecordStore.decryptColumn(ChannelTable.descriptionColumn, ChannelTable.descriptionColumn.readString(cursor)));
        record.setThumbnail(ChannelTable.headerTypeColumn.readString(cursor));
        // The -1 is passed to readInt as its fallback argument for this column.
        record.setCount(ChannelTable.headerVersionColumn.readInt(cursor, -1));
        record.setLabel(ChannelTable.headerFilesColumn.readString(cursor));
        final String members = RecordStore.decryptColumn(ChannelTable.permissionsColumn, ChannelTable.permissionsColumn.readString(cursor));
        if (!StringUtils.isEmpty(members))
        {
            // Members are stored as one string joined by "_split_", and empty pieces are dropped:
            // "a_split__split_b" splits into "a", "" and "b", and only a and b are kept. When the
            // column is empty, setMembers is not called at all.
            final String[] ids = TextUtils.split(members, "_split_");
            final List<String> parsedMembers = new ArrayList<String>();
            for (final String id : ids)
            {
                if (StringUtils.isNotEmpty(id))
                {
                    parsedMembers.add(id);
                }
            }
            record.setMembers(parsedMembers);
        }
        // parseTypes receives the decrypted text as is, which may be null when the column was
        // never written.
        record.parseTypes(RecordStore.decryptColumn(ChannelTable.configurationsColumn, ChannelTable.configurationsColumn.readString(cursor)));
        record.setExtra(RecordStore.decryptColumn(ChannelTable.iconThumbnailColumn, ChannelTable.iconThumbnailColumn.readString(cursor)));
        record.setReference(RecordStore.decryptColumn(ChannelTable.providerNameColumn, ChannelTable.providerNameColumn.readString(cursor)));
        record.setMuted(ChannelTable.lcsAllApiUsableColumn.readBooleanSafe(cursor));
        // The blocked users column is read without decryption, matching the write methods, which
        // store the joined codes in plain text. A null column gives a null set.
        record.setBlockedUsers(RecordStore.parseTypeSet(ChannelTable.allowedPermissionsColumn.readString(cursor)));
        return record;
    }

    /**
     * Returns the stored record only if it is still usable. The result is null when nothing is
     * found, when the created date is missing, when that date is earlier than now, or when the
     * chat id is empty.
     */
    public static ChatInfo findValidRecord(final SQLiteDatabase db, final String name)
    {
        ChatInfo record = RecordStore.findRecord(db, name);
        if (record != null)
        {
            final long now = Calendar.getInstance().getTimeInMillis();
            final Date expireDate = record.getCreatedDate();
            if (expireDate == null)
            {
                record = null;
            }
            else
            {
                final long expireTime = expireDate.getTime();
                // The comparison is strict, so a date exactly equal to now still passes, and a
                // date one millisecond earlier returns null.
                if (expireTime < now || StringUtils.isEmpty(record.getChatId()))
                {
                    record = null;
                }
            }
        }
        return record;
    }

    public static long deleteById(final SQLiteDatabase db, final String id)
    {
        // Deletes every row whose id equals id and returns what execute returns.
        return ChannelTable.table.delete(db).whereClause(ChannelTable.idColumn.getSelection(), new String[] { id }).execute();
    }

    // The id, header type and header files columns are always stored in plain text
    private static String encryptColumn(final TableColumn column, final String value, final boolean force)
    {
        final String result = value;
        // The columns are compared by reference against the shared static column objects, so any
        // other column value is encrypted.
        if (ChannelTable.idColumn != column && ChannelTable.headerTypeColumn != column && ChannelTable.headerFilesColumn != column)
        {
            // With force true, encryption happens even when CHANNEL_ENCRYPTED is 0. With force
            // false, it happens only when the setting is 1.
            if (force || RecordStore.isEncryptionEnabled())
            {
                return ExtraEncryptor.encrypt(RecordStore.defaultId, value);
            }
        }
        return result;
    }

    private static String decryptColumn(final TableColumn column, final String value)
    {
        final String result = value;
        // This applies the same column exclusions as encryptColumn, and the setting alone decides
        // whether decryption happens, since there is no force argument.
        if (ChannelTable.idColumn != column && ChannelTable.headerTypeColumn != column && ChannelTable.headerFilesColumn != column)
        {
            if (RecordStore.isEncryptionEnabled())
            {
                return ExtraEncryptor.decrypt(RecordStore.defaultId, value);
            }
        }
        return result;
    }

    /**
     * Parses comma-separated integer codes into the channel permission types
     * (EnumInUserSettingContentType). Entries that do not parse or
     * that fromCode maps to null are skipped, and "" yields an empty set. Null input yields null.
     */
    private static final Set parseTypeSet(final String text)
    {
        Set values = null;
        if (text != null)
        {
            values = new HashSet();
            // The pattern "[,]" matches a single comma, and String.split drops trailing empty
            // strings. For example, "3,x,5," yields "3", "x" and "5". The "x" throws
            // NumberFormatException and is skipped, while 3 and 5 are kept only if fromValue
            // returns non-null for them.
            final String[] svalues = text.split("[,]");
            if (svalues != null)
            {
                for (final String sval : svalues)
                {
                    try
                    {
                        final EnumInUserSettingContentType value = EnumInUserSettingContentType.fromValue(Integer.parseInt(sval));
                        if (value != null)
                        {
                            values.add(value);
                        }
                    }
                    catch (Exception ex)
                    {
                        // entries that are not valid codes are skipped
                    }
                }
            }
        }
        return values;
    }

    /**
     * Joins the codes of the set's non-null elements with commas. For example, elements with codes
     * 2 and 7 give "2,7" (the order follows the set's iteration), because the trailing comma added
     * after the last code is removed. A null set returns null, and an empty set returns "".
     */
    private static final String joinTypeSet(final Set set)
    {
        if (set == null)
        {
            return null;
        }
        final StringBuilder sb = new StringBuilder();
        for (final EnumInUserSettingContentType type : (Set<EnumInUserSettingContentType>) set)
        {
            if (type == null)
            {
                continue;
            }
            sb.append(type.getCode()).append(",");
        }
        if (sb.length() > 0)
        {
            sb.delete(sb.length() - 1, sb.length());
        }
        return sb.toString();
    }

    private static boolean isEncryptionEnabled()
    {
        final SettingDao dao = SettingDao.getInstance();
        // Only the value 1 enables encryption. A missing setting falls back to 0, which disables
        // it. The setting is read anew on each call, so one insert or update may read it once per
        // encrypted field.
        return dao.getIntSetting(PreferenceKey.CHANNEL_ENCRYPTED, 0) == 1;
    }

    /**
     * Deletes every row of the table in the MAIN database by passing a null where clause. Any
     * exception, including failing to open the database, is swallowed, so the caller gets no sign
     * of failure.
     */
    public static void clearAll()
    {
        try
        {
            DatabaseManager.getWritable(DbType.MAIN).delete(ChannelTable.table.tableName, null, null);
        }
        catch (Exception ex) { }
    }
}
