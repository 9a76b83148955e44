/*
 * Builds the open helper for a database type, or returns null when there is none.
 */
package unnamed;

public interface DbFactory {
    BaseDbOpenHelper createHelper(DbType type);
}
