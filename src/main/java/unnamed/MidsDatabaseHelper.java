/*
 * SQLite helper for a single mids table, opened with a null name, which SQLiteOpenHelper keeps in
 * memory, so the rows last only while the database is open. onCreate builds every table in the
 * static list, and onUpgrade drops and rebuilds them.
 */
package unnamed;

import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public final class MidsDatabaseHelper extends SQLiteOpenHelper
{
    public volatile boolean initialized = false;

    private static final TableDefinition[] tables = new TableDefinition[] { new MidsTable() };

	public MidsDatabaseHelper()
	{
		super(AppEnvironment.getContext(), null, null, 1);
	}

	@Override
	public final void onCreate(final SQLiteDatabase db)
	{
		createTables(db);
	}

	@Override
	public final void onUpgrade(final SQLiteDatabase db, final int oldVersion, final int newVersion)
	{
		for (final TableDefinition tableDef : tables)
		{
			// IF EXISTS keeps the drop from failing for a table that was never created.
			db.execSQL("DROP TABLE IF EXISTS " + tableDef.getTableName());
		}

		createTables(db);
	}

	private static void createTables(SQLiteDatabase db)
	{
		for (final TableDefinition tableDef : tables)
		{
			db.execSQL(tableDef.getCreateSql());
		}
	}
}
