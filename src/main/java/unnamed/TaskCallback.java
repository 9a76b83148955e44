package unnamed;

/**
 * Result of one stored task that SyncManager ran: a success deletes the task's row, a failure
 * stamps the row with the time it last ran, so that the task is tried again on the next run.
 */
final class TaskCallback implements ResultCallback5 {

    private final int taskId;

    TaskCallback(int taskId) {
        this.taskId = taskId;
    }

    @Override
    public final void onSuccess(Object result) {
        ItemQueries.deleteById(DatabaseManager.getWritable(DbType.MAIN), taskId);
    }

    @Override
    public final void onError(Throwable error) {
        ItemQueries.updateTimestampById(DatabaseManager.getWritable(DbType.MAIN), taskId, System.currentTimeMillis());
    }
}
