package unnamed;

/**
 * How a synchronised contact stands with the account, which decides the status and relation its
 * local row gets.
 */
public enum RegistrationState
{
    NOT_REGISTERED,
    SYNC,
    FRIEND,
    BLOCK,
    RECOMMEND,
    SYNC_RECOMMEND,
    BLOCK_RECOMMEND,
    DELETED,
    DELETED_BLOCKED;
}
