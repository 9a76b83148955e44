package unnamed;

/**
 * Adds nothing; all behaviour comes from ChatHistoryQuery, and the class cannot be subclassed.
 */
public final class MessageDao extends ChatHistoryQuery {
}
