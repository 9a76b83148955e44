/*
 * Turns a force-sync notice into a task: the revision becomes the sync id, param1 and param3 are
 * parsed as numeric category and action codes, and param2 is passed through as the target mid.
 */
package unnamed;

public final class NotifiedForceSyncHandler extends ReceiveOperation {
    public NotifiedForceSyncHandler() {
        super(OperationType.NOTIFIED_FORCE_SYNC);
    }

    @Override
    protected final boolean receive(Operation message) {
        long syncId = message.revision;
        String syncCategoryStr = message.param1;
        String targetMid = message.param2;
        String actionTypeStr = message.param3;
        if (StringUtils.isEmpty(syncCategoryStr)) {
            InvalidMessageLogger.log(message, "syncCategory(param1) is null");
        } else if (StringUtils.isEmpty(actionTypeStr)) {
            InvalidMessageLogger.log(message, "syncActionType(param3) is null");
        } else {
            // Non-numeric codes throw NumberFormatException here; empty ones were already logged
            // and skipped above.
            ReportCategory category = ReportCategory.findByValue(Integer.parseInt(syncCategoryStr));
            SyncAction action = SyncAction.findByValue(Integer.parseInt(actionTypeStr));
            PermanentTaskManager.getInstance().submitForceSync(syncId, category, targetMid, action);
        }
        return true;
    }
}
