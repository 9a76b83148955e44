/*
 * Table definition for privacy groups, one row per gid, with a name, a member count, server and
 * local member-update values and an order number.
 */
package unnamed;

public final class HomePrivacyGroupsTable implements TableDefinition
{
    public HomePrivacyGroupsTable()
    {
    }

	public final String getTableName()
	{
		return "home_privacy_groups";
	}

	public final String getCreateSql()
	{
		// gid is an INTEGER PRIMARY KEY, so SQLite uses it as the rowid; every other column may be
		// NULL. Plain CREATE TABLE fails if the table exists, so the helper drops it first on
		// upgrade.
		return (new StringBuilder("CREATE TABLE ")).append(getTableName()).append(" (").append("gid").append(" INTEGER PRIMARY KEY NOT NULL, ").append("name").append(" TEXT, ").append("member_count").append(" INTEGER , ").append("server_member_updated").append(" INTEGER, ").append("local_member_updated").append(" INTEGER, ").append("order_no").append(" INTEGER ").append(")").toString();
	}
}
