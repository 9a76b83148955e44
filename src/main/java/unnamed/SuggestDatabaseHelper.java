/*
 * Opens the auto-suggest database and builds its six tables by calling recreate on each table
 * definition, in the fixed order of the array.
 */
package unnamed;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

public final class SuggestDatabaseHelper extends BaseDbOpenHelper
{
    public SuggestDatabaseHelper(Context context, String dbName, int dbVersion)
    {
        super(context, DbType.AUTO_SUGGEST, dbName, dbVersion);
    }

    @Override
    public final void createTables(SQLiteDatabase db)
    {
        for (DbTable dbTable : new DbTable[] {
            new SuggestDictionarySettingsTable(), new ItemRevisionTable(), new SuggestDictionariesTable(), new KeywordsTable(),
            new TagsTable(), new ItemsTable()
        })
        {
            dbTable.recreate(db);
        }
    }

    @Override
    public final void migrate(SQLiteDatabase db, int oldVersion, int newVersion)
    {
        // An upgrade to version 10 or below rebuilds every table; an upgrade to a higher version
        // leaves the schema unchanged.
        if (newVersion <= 10)
        {
            createTables(db);
        }
    }
}
