/*
 * Turns a forced-sync notice into a task for the permanent task manager. It passes the operation
 * revision, the report category and sync action parsed from param1 and param3, and the task id
 * from param2.
 */
package unnamed;

public final class ForceSyncEvent extends ReceiveOperation {

    /**
     * Constructor.
     */
    public ForceSyncEvent() {
        super(OperationType.NOTIFIED_FORCE_SYNC);
    }

    @Override
    protected final boolean receive(final Operation operation) {
        final long revision = operation.revision;
        final String reportCategory = operation.param1;
        final String reportTaskId = operation.param2;
        final String syncActionType = operation.param3;

        // A missing category or action is logged and returns true without submitting; param2 is
        // not checked and is passed as it is.
        if (StringUtils.isEmpty(reportCategory)) {
            InvalidMessageLogger.log(operation, "syncCategory(param1) is null");
            return true;
        }

        if (StringUtils.isEmpty(syncActionType)) {
            InvalidMessageLogger.log(operation, "syncActionType(param3) is null");
            return true;
        }

        // Both values must be decimal integers, or parseInt throws NumberFormatException before
        // anything is submitted.
        final ReportCategory syncCategory = ReportCategory.findByValue(Integer.parseInt(reportCategory));
        final SyncAction syncAction = SyncAction.findByValue(Integer.parseInt(syncActionType));
        PermanentTaskManager.getInstance().submitForceSync(revision, syncCategory, reportTaskId, syncAction);
        return true;
    }

}
