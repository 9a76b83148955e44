package unnamed;

/**
 * Common base of the singleton data access classes of the main database.
 */
public abstract class BaseDao {
}
