package unnamed;

/**
 * Fetches one group as the server has it now and stores it. A group that is gone, or that the
 * user is no longer in, counts as done.
 */
final class GroupSyncTask extends QueueTask {
    private final String mid;

    GroupSyncTask(int taskId, String mid) {
        super(taskId, SyncType.SYNC_GROUP);
        this.mid = mid;
    }

    @Override
    public final Object execute() throws Exception {
        try {
            Group group = AccountManager.getInstance().syncGroup(mid);
            SynchronizationUtil.syncGroupWithoutStatus(group, DatabaseManager.getWritable(DbType.MAIN));
        } catch (ServiceException e) {
            if (e.code != ErrorCode.INVALID_MID && e.code != ErrorCode.NOT_A_MEMBER) {
                throw e;
            }
        }
        return null;
    }
}
