/*
 * Holds the SQL needed to build one SQLite table and rebuilds it from scratch on demand, plus
 * helpers that store dates as text. A table can be given as raw SQL strings or derived from a
 * TableSchema, whose create-table and index statements become createSql and extraSql. recreate
 * drops any existing table first, so its rows are lost, then runs the create statement, each extra
 * statement in array order, and last the onCreated hook.
 */
package unnamed;

import android.database.sqlite.SQLiteDatabase;

import java.util.Date;

public class DbTable {
    public final String tableName;
    // テーブル生成用のSQL
    public final String createSql;
    // テーブル生成後に実行する追加のSQL（インデックス生成など）
    public final String[] extraSql;

    public DbTable(TableSchema table) {
        // createIndexSql always returns an array, empty when the schema has no indexes, so
        // extraSql is non-null on this path.
        this(table.tableName, table.createTableSql(), table.createIndexSql());
    }

    public DbTable(String tableName, String createSql) {
        this(tableName, createSql, null);
    }

    public DbTable(String tableName, String createSql, String[] extraSql) {
        this.tableName = tableName;
        this.createSql = createSql;
        this.extraSql = extraSql;
    }

    public final void recreate(SQLiteDatabase db) {
        db.execSQL("drop table if exists " + this.tableName);
        db.execSQL(this.createSql);

        // Extra statements run only after the create, since they act on a table that must already
        // exist; a null array means there are none.
        String[] sqls = this.extraSql;
        if (sqls != null) {
            for (String sql : sqls) {
                db.execSQL(sql);
            }
        }

        onCreated(db);
    }

    /**
     * Empty hook run last in recreate; subclasses can act here once the table and its extra
     * statements exist.
     */
    protected void onCreated(SQLiteDatabase db) {
    }

    /**
     * Reads the epoch-millisecond text that formatDate writes; null or non-numeric input such as
     * "abc" yields null instead of throwing.
     */
    public static final Date parseDate(String value) {
        Date date = null;
        try {
            if (value != null) {
                date = new Date(Long.parseLong(value));
            }
        } catch (Exception e) {
        }
        return date;
    }

    /**
     * Writes the time as decimal milliseconds since the epoch, e.g. a Date of 1500 ms becomes
     * "1500"; null stays null.
     */
    public static final String formatDate(Date date) {
        return date != null ? String.valueOf(date.getTime()) : null;
    }
}
