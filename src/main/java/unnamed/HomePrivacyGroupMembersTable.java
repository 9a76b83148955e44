/*
 * Table definition for group membership rows, each pairing a group id with a member mid.
 */
package unnamed;

public final class HomePrivacyGroupMembersTable implements TableDefinition
{
    public HomePrivacyGroupMembersTable()
    {
    }

	public final String getTableName()
	{
		return "home_privacy_group_members";
	}

	public final String getCreateSql()
	{
		// The composite key (gid, mid) allows a mid once per group but in any number of groups;
		// SQLite rejects a repeated pair.
		return (new StringBuilder("CREATE TABLE ")).append(getTableName()).append(" (").append("gid").append(" INTEGER NOT NULL, ").append("mid").append(" TEXT NOT NULL, ").append("PRIMARY KEY(gid, mid))").toString();
	}
}
