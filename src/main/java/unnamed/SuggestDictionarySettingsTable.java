/*
 * Defines the suggest_dictionary_settings table with three long columns (revision, new_revision
 * and confirmed_new_revision) and two text columns (preloaded_dics and last_synced_locale). It has
 * no primary key and no index, and SuggestDatabaseHelper recreates it first among the suggest
 * tables.
 */
package unnamed;

public final class SuggestDictionarySettingsTable extends DbTable
{
    public static final TableColumn revision;
    public static final TableColumn preloadedDics;
    public static final TableColumn lastSyncedLocale;
    public static final TableColumn newRevision;
    public static final TableColumn confirmedNewRevision;
    public static final TableSchema table;

    static
    {
        revision = TableColumn.newBuilder("revision", ColumnType.LONG).build();
        preloadedDics = TableColumn.newBuilder("preloaded_dics", ColumnType.TEXT).build();
        lastSyncedLocale = TableColumn.newBuilder("last_synced_locale", ColumnType.TEXT).build();
        newRevision = TableColumn.newBuilder("new_revision", ColumnType.LONG).build();
        confirmedNewRevision = TableColumn.newBuilder("confirmed_new_revision", ColumnType.LONG).build();
        table = TableSchema.newTable("suggest_dictionary_settings").addColumn(revision).addColumn(preloadedDics).addColumn(lastSyncedLocale).addColumn(newRevision).addColumn(confirmedNewRevision).build();
    }

    public SuggestDictionarySettingsTable()
    {
        super(table);
    }
}
