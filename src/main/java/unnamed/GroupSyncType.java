package unnamed;

/**
 * Why a group is being written from server data: joined, recommended, recommended during a sync
 * (keeps a joined group as it is), or a sync that leaves the stored status alone.
 */
public enum GroupSyncType
{
    FRIEND,
    RECOMMEND,
    SYNC_RECOMMEND,
    SYNC_WITHOUT_STATUS;
}
