/*
 * Process-wide SQLite helper for the home database file at schema version 5, holding the status,
 * privacy group and group member tables. getInstance creates the single instance lazily. onCreate
 * builds the tables, and onUpgrade drops and recreates all three, so any version change discards
 * their rows.
 */
package unnamed;

import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public final class MyHomeDatabaseHelper extends SQLiteOpenHelper
{
    public static volatile boolean initialized = false;

    private static volatile MyHomeDatabaseHelper instance = null;

    public static final MyHomeDatabaseHelper getInstance()
    {
        // Double-checked locking: the volatile field makes a fully built helper visible to other
        // threads, and the second check inside the lock stops two threads from each creating one.
        if (MyHomeDatabaseHelper.instance == null)
        {
            synchronized (MyHomeDatabaseHelper.class)
            {
                if (MyHomeDatabaseHelper.instance == null)
                {
                    MyHomeDatabaseHelper.instance = new MyHomeDatabaseHelper();
                }
            }
        }
        return MyHomeDatabaseHelper.instance;
    }

    private MyHomeDatabaseHelper()
    {
        super(AppEnvironment.getContext(), "naver_line_myhome", null, 5);
    }

    private static TableDefinition[] getTables()
    {
        // Builds new definition objects on each call; create and drop both walk this same list.
        return new TableDefinition[] { new MyHomeStatusTable(), new HomePrivacyGroupsTable(), new HomePrivacyGroupMembersTable() };
    }

	public final void onCreate(final SQLiteDatabase db)
	{
		createAllTables(db);
	}

	public final void onUpgrade(final SQLiteDatabase db, final int oldVersion, final int newVersion)
	{
	    final TableDefinition[] tables = getTables();

        for (int i = 0; i < tables.length; i++)
        {
            db.execSQL("DROP TABLE IF EXISTS " + tables[i].getTableName());
        }
		createAllTables(db);
	}

    private static void createAllTables(SQLiteDatabase db)
	{
	    final TableDefinition[] tables = getTables();

	    for (int i = 0; i < tables.length; i++)
        {
            db.execSQL(tables[i].getCreateSql());
        }
	}
}
