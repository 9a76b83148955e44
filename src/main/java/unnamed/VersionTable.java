/*
 * Creates the version table, one row per contact_id, where version and synced_time must both be
 * given.
 */
package unnamed;

public final class VersionTable extends DbTable
{
    public static final String createSql2;

    static {
        createSql2 = "CREATE TABLE version (contact_id TEXT PRIMARY KEY, version INTEGER NOT NULL, synced_time INTEGER NOT NULL )";
    }

    public VersionTable() {
        super("version", VersionTable.createSql2);
    }
}
