package unnamed;

/**
 * Adds nothing; all behaviour comes from ChatHistoryDao, and the class cannot be subclassed.
 */
public final class MessageDao extends ChatHistoryDao {
}
