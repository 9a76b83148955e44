/*
 * Keeps call history and currency rates in one SQLite database behind a single lazily created
 * helper. Every public operation is synchronized on that helper and follows the same steps: open
 * the writable database, begin a transaction, do the work, mark the transaction successful, then
 * end it and close the database in a finally block, so a thrown exception rolls the work back.
 * Queries, inserts and deletes go through helpers that retry a statement that throws SQLException.
 * After three such failures they drop and recreate the table, which loses its rows. Names and
 * phone numbers go through encryptField on the way in and decryptField on the way out. Saving a
 * call first removes the oldest entry once the history holds 30 rows.
 */
package unnamed;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Iterator;

import jp.quatenex.line.barato.paidcall.model.CallHistoryItem;
import jp.quatenex.line.barato.paidcall.model.CallResult;
import jp.quatenex.line.barato.paidcall.model.CurrencyRate;

public final class CallHistoryDatabase extends SQLiteOpenHelper
{
    /**
     * Schema for CallHistory. id is INTEGER PRIMARY KEY, so SQLite normally gives a row inserted
     * without an id one more than the largest id present. The ORDER BY ID DESC reads and the
     * min(id) trimming rely on that to mean newest and oldest.
     */
    private static final String CREATE_CALL_HISTORY_SQL;
    /**
     * Schema for CurrencyExchange. currency_code is the primary key, so the table holds at most
     * one row per code.
     */
    private static final String CREATE_CURRENCY_SQL;
    /**
     * Set once by getInstance and reused after that.
     */
    private static CallHistoryDatabase instance;
    /**
     * Passed to both VoipManager calls in encryptField and decryptField, so writes and reads use
     * the same value.
     */
    private static final Long encryptionKey;

    static {
        // One builder is filled with the CallHistory statement, copied out, emptied by
        // setLength(0) and refilled for CurrencyExchange. Without the reset the second statement
        // would begin with the first.
        StringBuilder stringBuilder = new StringBuilder(100);

        stringBuilder.append("CREATE TABLE CallHistory(");
        stringBuilder.append("id INTEGER PRIMARY KEY,");
        stringBuilder.append("name TEXT,");
        stringBuilder.append("country_code TEXT,");
        stringBuilder.append("phone_number TEXT,");
        stringBuilder.append("date TEXT,");
        stringBuilder.append("image TEXT,");
        stringBuilder.append("image_type TEXT,");
        stringBuilder.append("result TEXT,");
        stringBuilder.append("duration INTEGER)");

        CREATE_CALL_HISTORY_SQL = stringBuilder.toString();

        stringBuilder.setLength(0);

        stringBuilder.append("CREATE TABLE CurrencyExchange(");
        stringBuilder.append("currency_code TEXT PRIMARY KEY,");
        stringBuilder.append("currency_name TEXT,");
        stringBuilder.append("coin_rate REAL,");
        stringBuilder.append("credit_rate REAL,");
        stringBuilder.append("currency_sign TEXT,");
        stringBuilder.append("currency_preferred NUMERIC)");

        CREATE_CURRENCY_SQL = stringBuilder.toString();

        instance = null;
        encryptionKey = 15485869l;
    }

    /**
     * Database name and schema version 1. SQLiteOpenHelper compares this version with the stored
     * one to decide whether onCreate or onUpgrade runs.
     */
    private CallHistoryDatabase(Context context)
    {
        super(context, "CallHistoryManager", null, 1);
    }

    /**
     * Static and synchronized, so threads racing on first use still get one helper. The helper is
     * built on the application context, so it holds that context rather than the caller's.
     */
    public static synchronized CallHistoryDatabase getInstance(Context context)
    {
        if (instance == null) {
            instance = openWithRetry(context, 0);
        }

        return instance;
    }

    // After three failed attempts the database file is deleted and opened afresh
    private static CallHistoryDatabase openWithRetry(Context context, int retryCount)
    {
        // retryCount counts attempts already made, so a start of 0 allows three tries, each
        // failure logged before the next.
        while (retryCount != 3) {
            try {
                return new CallHistoryDatabase(context.getApplicationContext());
            } catch (Exception e) {
                DatabaseErrors.logError();
                retryCount++;
            }
        }

        context.deleteDatabase("CallHistoryManager");

        // This last attempt is not guarded, so its exception reaches the caller of getInstance.
        return new CallHistoryDatabase(context.getApplicationContext());
    }

    @Override
    public final void onCreate(SQLiteDatabase db)
    {
        // Called when the database has no schema yet; both tables are created together.
        createTables(db);
    }

    private static void createTables(SQLiteDatabase db)
    {
        db.execSQL(CREATE_CALL_HISTORY_SQL);
        db.execSQL(CREATE_CURRENCY_SQL);
    }

    @Override
    public final void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion)
    {
        // Any upgrade drops both tables and recreates them empty, so stored history and rates do
        // not survive a version change.
        db.execSQL("DROP TABLE IF EXISTS CallHistory");
        db.execSQL("DROP TABLE IF EXISTS CurrencyExchange");
        createTables(db);
    }

    /**
     * When all tries throw, the whole table is dropped and recreated. That empties it even when
     * whereClause targeted a single row, and the caller is not told which path was taken.
     */
    private static void deleteRows(String tableName, String whereClause, String[] whereArgs, SQLiteDatabase db, int retryCount)
    {
        while (retryCount != 3) {
            try {
                db.delete(tableName, whereClause, whereArgs);
                return;
            } catch (SQLException e) {
                DatabaseErrors.logError();
                retryCount++;
            }
        }

        recreateTable(db, tableName);
    }

    /**
     * Returns the value of db.insert. After three thrown SQLExceptions the table is recreated
     * empty and the insert runs once more without a guard, so the new row is kept but every
     * earlier row is gone.
     */
    private static long insertRow(String tableName, ContentValues values, SQLiteDatabase db, int retryCount)
    {
        while (retryCount != 3) {
            try {
                return db.insert(tableName, null, values);
            } catch (SQLException e) {
                DatabaseErrors.logError();
                retryCount++;
            }
        }

        recreateTable(db, tableName);

        return db.insert(tableName, null, values);
    }

    /**
     * After three failures the table is recreated empty and the query is run once more, unguarded.
     */
    private static Cursor queryRaw(String tableName, String sql, SQLiteDatabase db, int retryCount)
    {
        while (retryCount != 3) {
            try {
                // The returned cursor is the caller's to close; every caller does so in its
                // finally block.
                return db.rawQuery(sql, null);
            } catch (SQLException e) {
                DatabaseErrors.logError();
                retryCount++;
            }
        }

        recreateTable(db, tableName);

        return db.rawQuery(sql, null);
    }

    private static void recreateTable(SQLiteDatabase db, String tableName)
    {
        // The table name is concatenated rather than bound, because SQL identifiers cannot be
        // parameters; every shown caller passes one of the two literal names.
        db.execSQL("DROP TABLE IF EXISTS " + tableName);

        // A name other than the two known tables is dropped but not recreated.
        if (TextUtils.equals(tableName, "CallHistory")) {
            db.execSQL(CREATE_CALL_HISTORY_SQL);
        } else if (TextUtils.equals(tableName, "CurrencyExchange")) {
            db.execSQL(CREATE_CURRENCY_SQL);
        }
    }

    /**
     * Trimming runs before the null check, so a call with a null number or country code can still
     * delete the oldest row while saving nothing. callResult must be non-null because getCode is
     * called on it. Example: with ids 1 to 30 stored, trimming deletes id 1 and the insert adds id
     * 31, leaving 30 rows.
     */
    public final synchronized void saveCallHistory(String countryCode, String phoneNumber, String date, String name, String image, String imageType, CallResult callResult, int duration)
    {
        trimOldHistory();

        SQLiteDatabase sqLiteDatabase = null;

        try {
            ContentValues values = new ContentValues();

            // Returning here still runs the finally block, but sqLiteDatabase is still null, so
            // nothing is ended or closed.
            if (!(phoneNumber != null && countryCode != null)) {
                return;
            }

            // Name and number are stored through encryptField. Any exception there stores "".
            values.put("name", encryptField(name));
            values.put("country_code", countryCode);
            values.put("phone_number", encryptField(phoneNumber));
            values.put("date", date);
            values.put("image", image);
            values.put("image_type", imageType);
            values.put("result", callResult.getCode());
            values.put("duration", Integer.valueOf(duration));

            // The database is opened only after the values are built, so a rejected call never
            // opens it.
            sqLiteDatabase = getWritableDatabase();
            sqLiteDatabase.beginTransaction();
            insertRow("CallHistory", values, sqLiteDatabase, 0);
            sqLiteDatabase.setTransactionSuccessful();
        } finally {
            // endTransaction commits only if setTransactionSuccessful was reached and otherwise
            // rolls back; it must come before close.
            if (sqLiteDatabase != null && sqLiteDatabase.isOpen()) {
                sqLiteDatabase.endTransaction();
                sqLiteDatabase.close();
            }
        }
    }

    // Keeps the history below 30 entries by removing the oldest one
    private synchronized void trimOldHistory()
    {
        SQLiteDatabase sqLiteDatabase = null;
        Cursor cursor = null;
        // On an empty table the aggregate row holds count 0 and a NULL minimum, so count stays
        // below 30 and no delete is attempted.
        int count = 0;
        String min_id = "";

        try {
            StringBuilder sql = new StringBuilder(50);
            // One aggregate query returns both the row count and the oldest id.
            sql.append("SELECT count(id), min(id) FROM CallHistory");

            sqLiteDatabase = getWritableDatabase();
            sqLiteDatabase.beginTransaction();
            cursor = queryRaw("CallHistory", sql.toString(), sqLiteDatabase, 0);

            if (cursor.moveToFirst()) {
                count = cursor.getInt(0);
                min_id = cursor.getString(1);
            }

            sqLiteDatabase.setTransactionSuccessful();
        } finally {
            if (cursor != null) {
                cursor.close();
            }

            if (sqLiteDatabase != null && sqLiteDatabase.isOpen()) {
                sqLiteDatabase.endTransaction();
                sqLiteDatabase.close();
            }
        }

        // The delete runs after this method has ended its own transaction and closed its
        // connection; deleteCallHistory opens a fresh one. The monitor is reentrant, so this
        // synchronized method can call another synchronized method on the same instance. Example:
        // ids 11 to 40 stored gives count 30 and min_id "11", so id 11 is deleted and 29 rows
        // remain before the caller inserts.
        if (count >= 30) {
            deleteCallHistory(min_id, null);
        }
    }

    /**
     * Returns CallHistoryItem objects with the highest id first; an empty table gives an empty
     * list. It reads through the writable database inside a transaction, like every other
     * operation here.
     */
    public final synchronized ArrayList getAllCallHistory()
    {
        SQLiteDatabase sqLiteDatabase = null;
        Cursor cursor = null;
        ArrayList callHistory = new ArrayList();

        try {
            StringBuilder sql = new StringBuilder(100);
            sql.append("SELECT ");
            sql.append(" id , ");
            sql.append("name , ");
            sql.append("country_code , ");
            sql.append("phone_number , ");
            sql.append("date , ");
            sql.append("image , ");
            sql.append("image_type , ");
            sql.append("result , ");
            sql.append("duration ");
            sql.append("FROM CallHistory ");
            sql.append("ORDER BY ID DESC");

            sqLiteDatabase = getWritableDatabase();
            sqLiteDatabase.beginTransaction();
            cursor = queryRaw("CallHistory", sql.toString(), sqLiteDatabase, 0);

            // moveToFirst is false on an empty result, which skips the do-while; the do-while
            // alone would read a row that does not exist.
            if (cursor.moveToFirst()) {
                do {
                    CallHistoryItem item = readCallHistory(cursor);
                    callHistory.add(item);
                } while (cursor.moveToNext());
            }

            sqLiteDatabase.setTransactionSuccessful();
        } finally {
            if (cursor != null) {
                cursor.close();
            }

            if (sqLiteDatabase != null && sqLiteDatabase.isOpen()) {
                sqLiteDatabase.endTransaction();
                sqLiteDatabase.close();
            }
        }

        return callHistory;
    }

    /**
     * The subquery keeps the largest id of each (country_code, phone_number) group. It groups on
     * the stored text, which is the output of encryptField, not the decrypted number. Example:
     * rows 3 (81, A), 5 (81, A) and 7 (1, B) keep ids 5 and 7, returned as 7 then 5.
     */
    public final synchronized ArrayList getLatestCallHistoryPerNumber()
    {
        SQLiteDatabase sqLiteDatabase = null;
        Cursor cursor = null;
        ArrayList callHistory = new ArrayList();

        try {
            StringBuilder sql = new StringBuilder(120);

            sql.append("SELECT ")
                    .append(" id , ")
                    .append("name , ")
                    .append("country_code , ")
                    .append("phone_number , ")
                    .append("date , ")
                    .append("image , ")
                    .append("image_type , ")
                    .append("result , ")
                    .append("duration FROM CallHistory WHERE id IN (SELECT MAX(")
                    .append("id) FROM CallHistory GROUP BY country_code, phone_number) ORDER BY ID DESC");

            sqLiteDatabase = getWritableDatabase();
            sqLiteDatabase.beginTransaction();
            cursor = queryRaw("CallHistory", sql.toString(), sqLiteDatabase, 0);

            if (cursor.moveToFirst()) {
                do {
                    CallHistoryItem item = readCallHistory(cursor);
                    callHistory.add(item);
                } while (cursor.moveToNext());
            }

            sqLiteDatabase.setTransactionSuccessful();
        } finally {
            if (cursor != null) {
                cursor.close();
            }

            if (sqLiteDatabase != null && sqLiteDatabase.isOpen()) {
                sqLiteDatabase.endTransaction();
                sqLiteDatabase.close();
            }
        }

        return callHistory;
    }

    /**
     * ids must hold Strings and must not be empty. The loop writes "4,9," and deleteCharAt drops
     * the trailing comma to give "4,9"; with no ids there is no character to delete, and it
     * throws. The values are placed into the SQL text as they are, so each must be a plain id
     * number. Results come back in descending id order, not in the order of ids.
     */
    public final synchronized ArrayList getCallHistoryByIds(ArrayList ids)
    {
        SQLiteDatabase sqLiteDatabase = null;
        Cursor cursor = null;
        ArrayList callHistory = new ArrayList();

        try {
            StringBuilder inQuery = new StringBuilder();
            Iterator iterator = ids.iterator();

            while (iterator.hasNext()) {
                String id = (String)iterator.next();
                inQuery.append(id).append(",");
            }

            inQuery.deleteCharAt(inQuery.length() - 1);

            StringBuilder sql = new StringBuilder(100);
            sql.append("SELECT ");
            sql.append(" id , ");
            sql.append("name , ");
            sql.append("country_code , ");
            sql.append("phone_number , ");
            sql.append("date , ");
            sql.append("image , ");
            sql.append("image_type , ");
            sql.append("result , ");
            sql.append("duration ");
            sql.append("FROM CallHistory ");
            sql.append("WHERE id IN(").append(inQuery.toString()).append(") ");
            sql.append("ORDER BY ID DESC");

            sqLiteDatabase = getWritableDatabase();
            sqLiteDatabase.beginTransaction();
            cursor = queryRaw("CallHistory", sql.toString(), sqLiteDatabase, 0);

            if (cursor.moveToFirst()) {
                do {
                    CallHistoryItem item = readCallHistory(cursor);
                    callHistory.add(item);
                } while (cursor.moveToNext());
            }

            sqLiteDatabase.setTransactionSuccessful();
        } finally {
            if (cursor != null) {
                cursor.close();
            }

            if (sqLiteDatabase != null && sqLiteDatabase.isOpen()) {
                sqLiteDatabase.endTransaction();
                sqLiteDatabase.close();
            }
        }

        return callHistory;
    }

    /**
     * Indexes follow the SELECT column order. Name and number pass through decryptField, and any
     * exception there yields "".
     */
    private static CallHistoryItem readCallHistory(Cursor cursor)
    {
        CallHistoryItem item = new CallHistoryItem();
        item.id = cursor.getInt(0);
        item.name = decryptField(cursor.getString(1));
        item.countryCode = cursor.getString(2);
        item.phoneNumber = decryptField(cursor.getString(3));
        item.date = cursor.getString(4);
        item.image = cursor.getString(5);
        item.imageType = cursor.getString(6);
        item.result = cursor.getString(7);
        item.duration = cursor.getInt(8);
        return item;
    }

    public final synchronized void deleteAllCallHistory()
    {
        SQLiteDatabase sqLiteDatabase = null;

        try {
            sqLiteDatabase = getWritableDatabase();
            sqLiteDatabase.beginTransaction();
            // A null whereClause deletes every row.
            deleteRows("CallHistory", null, null, sqLiteDatabase, 0);
            sqLiteDatabase.setTransactionSuccessful();
        } finally {
            if (sqLiteDatabase != null && sqLiteDatabase.isOpen()) {
                sqLiteDatabase.endTransaction();
                sqLiteDatabase.close();
            }
        }
    }

    /**
     * id is deleted first, then each element of ids. Those elements must be Long objects, unlike
     * getCallHistoryByIds, which expects Strings; ids itself may be null. All deletes share one
     * transaction, so an exception such as a ClassCastException from a non-Long element rolls back
     * the whole batch.
     */
    public final synchronized void deleteCallHistory(String id, ArrayList ids)
    {
        SQLiteDatabase sqLiteDatabase = null;

        try {
            sqLiteDatabase = getWritableDatabase();
            sqLiteDatabase.beginTransaction();
            deleteRows("CallHistory", "id = ?", new String[] {id}, sqLiteDatabase, 0);

            if (ids != null) {
                Iterator iterator = ids.iterator();

                while (iterator.hasNext()) {
                    long l = ((Long)iterator.next()).longValue();
                    deleteRows("CallHistory", "id = ?", new String[] {String.valueOf(l)}, sqLiteDatabase, 0);
                }
            }

            sqLiteDatabase.setTransactionSuccessful();
        } finally {
            if (sqLiteDatabase != null && sqLiteDatabase.isOpen()) {
                sqLiteDatabase.endTransaction();
                sqLiteDatabase.close();
            }
        }
    }

    /**
     * Returns the value from insertRow. currency_code is the primary key, so inserting a code that
     * is already stored does not replace the existing row. currencyPreferred is put as a Boolean
     * into the NUMERIC column.
     */
    public final synchronized long saveCurrencyRate(CurrencyRate rate)
    {
        SQLiteDatabase sqLiteDatabase = null;

        try {
            ContentValues values = new ContentValues();

            values.put("coin_rate", Double.valueOf(rate.coinRate));
            values.put("credit_rate", Double.valueOf(rate.creditRate));
            values.put("currency_code", rate.currencyCode);
            values.put("currency_name", rate.currencyName);
            values.put("currency_sign", rate.currencySign);
            values.put("currency_preferred", Boolean.valueOf(rate.currencyPreferred));

            sqLiteDatabase = getWritableDatabase();
            sqLiteDatabase.beginTransaction();
            long result = insertRow("CurrencyExchange", values, sqLiteDatabase, 0);
            sqLiteDatabase.setTransactionSuccessful();

            // Returning inside try still runs the finally block, so the transaction is committed
            // and the database closed before the caller gets the value.
            return result;
        } finally {
            if (sqLiteDatabase != null && sqLiteDatabase.isOpen()) {
                sqLiteDatabase.endTransaction();
                sqLiteDatabase.close();
            }
        }
    }

    /**
     * Column order here must match the indexes in readCurrencyRate. currency_preferred is not
     * selected, and with no ORDER BY the rows come in whatever order SQLite returns them.
     */
    public final synchronized ArrayList getAllCurrencyRates()
    {
        SQLiteDatabase sqLiteDatabase = null;
        Cursor cursor = null;
        ArrayList currencies = new ArrayList();

        try {
            StringBuilder sql = new StringBuilder(50);
            sql.append("SELECT ");
            sql.append(" coin_rate , ");
            sql.append("credit_rate , ");
            sql.append("currency_code , ");
            sql.append("currency_name , ");
            sql.append("currency_sign ");
            sql.append("FROM CurrencyExchange");

            sqLiteDatabase = getWritableDatabase();
            sqLiteDatabase.beginTransaction();
            cursor = queryRaw("CurrencyExchange", sql.toString(), sqLiteDatabase, 0);

            if (cursor.moveToFirst()) {
                do {
                    CurrencyRate currency = readCurrencyRate(cursor);
                    currencies.add(currency);
                } while (cursor.moveToNext());
            }

            sqLiteDatabase.setTransactionSuccessful();
        } finally {
            if (cursor != null) {
                cursor.close();
            }

            if (sqLiteDatabase != null && sqLiteDatabase.isOpen()) {
                sqLiteDatabase.endTransaction();
                sqLiteDatabase.close();
            }
        }

        return currencies;
    }

    /**
     * Returns null when no row has the given code.
     */
    public final synchronized CurrencyRate getCurrencyRate(String currencyCode)
    {
        CurrencyRate currency = null;
        SQLiteDatabase sqLiteDatabase = null;
        Cursor cursor = null;

        try {
            StringBuilder sql = new StringBuilder(50);
            sql.append("SELECT ");
            sql.append(" coin_rate , ");
            sql.append("credit_rate , ");
            sql.append("currency_code , ");
            sql.append("currency_name , ");
            sql.append("currency_sign ");
            sql.append("FROM CurrencyExchange");
            // sqlEscapeString wraps the value in single quotes and doubles any quote inside it, so
            // "JPY" becomes 'JPY'. String.valueOf turns a null code into the text "null", which
            // matches only a row stored with that code.
            sql.append(" WHERE currency_code = ").append(DatabaseUtils.sqlEscapeString(String.valueOf(currencyCode)));

            sqLiteDatabase = getWritableDatabase();
            sqLiteDatabase.beginTransaction();
            cursor = queryRaw("CurrencyExchange", sql.toString(), sqLiteDatabase, 0);

            if (cursor.moveToFirst()) {
                currency = readCurrencyRate(cursor);
            }

            sqLiteDatabase.setTransactionSuccessful();
        } finally {
            if (cursor != null) {
                cursor.close();
            }

            if (sqLiteDatabase != null && sqLiteDatabase.isOpen()) {
                sqLiteDatabase.endTransaction();
                sqLiteDatabase.close();
            }
        }

        return currency;
    }

    public final synchronized void deleteAllCurrencyRates()
    {
        SQLiteDatabase sqLiteDatabase = null;

        try {
            sqLiteDatabase = getWritableDatabase();
            sqLiteDatabase.beginTransaction();
            // After three failed deletes the table is recreated, which leaves it empty too.
            deleteRows("CurrencyExchange", null, null, sqLiteDatabase, 0);
            sqLiteDatabase.setTransactionSuccessful();
        } finally {
            if (sqLiteDatabase != null && sqLiteDatabase.isOpen()) {
                sqLiteDatabase.endTransaction();
                sqLiteDatabase.close();
            }
        }
    }

    /**
     * Indexes follow the SELECT of the two currency reads. currencyPreferred is not read, so it
     * keeps whatever value a new CurrencyRate starts with.
     */
    private static CurrencyRate readCurrencyRate(Cursor cursor)
    {
        CurrencyRate currency = new CurrencyRate();
        currency.coinRate = cursor.getDouble(0);
        currency.creditRate = cursor.getDouble(1);
        currency.currencyCode = cursor.getString(2);
        currency.currencyName = cursor.getString(3);
        currency.currencySign = cursor.getString(4);
        return currency;
    }

    /**
     * Read-side counterpart of encryptField: passes encryptionKey and the stored text to
     * VoipManager.resolveName.
     */
    private static final String decryptField(String field)
    {
        String decrypted = "";

        try {
            decrypted = VoipManager.resolveName(encryptionKey, field);
        } catch (Exception e) {
        }

        return decrypted;
    }

    /**
     * Write-side step: passes encryptionKey and the plain text to VoipManager.resolveGroupName. A
     * failure returns an empty string instead of throwing, so the save still goes ahead.
     */
    private static final String encryptField(String field)
    {
        String encrypted = "";

        try {
            encrypted = VoipManager.resolveGroupName(encryptionKey, field);
        } catch(Exception e) {
        }

        return encrypted;
    }
}
