/*
 * Schema contract for the database helpers: the name is used in DROP TABLE IF EXISTS, and
 * getCreateSql gives the full CREATE statement.
 */
package unnamed;

public interface TableDefinition
{
    public abstract String getTableName();

    public abstract String getCreateSql();
}
