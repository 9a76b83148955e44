/*
 * Table definition for a set of mids: one text column that is the primary key, so each mid is
 * stored once.
 */
package unnamed;

public final class MidsTable implements TableDefinition
{
    public final String getTableName()
    {
        return "mids";
    }

    public final String getCreateSql()
    {
        return (new StringBuilder("CREATE TABLE ")).append(getTableName()).append(" ").append("(mid TEXT PRIMARY KEY NOT NULL)").toString();
    }
}
