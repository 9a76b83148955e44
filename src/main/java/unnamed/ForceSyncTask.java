/*
 * Runs one forced sync at once on the task manager's executor and keeps the persisted task table
 * in step with the outcome. When the sync succeeds, any stored FORCE_SYNC row with the same
 * parameters is deleted. When any exception occurs, the request is stored through
 * enqueueForceSyncTask so that runAllTasks can replay it later.
 */
package unnamed;

import java.util.HashMap;
import java.util.Map;

final class ForceSyncTask
        implements Runnable
{
    final PermanentTaskManager manager;
    private final long revision;
    private final ReportCategory category;
    private final String mid;
    private final SyncAction action;

    ForceSyncTask(PermanentTaskManager permanenttaskmangaer, long revision, ReportCategory category,
                  String mid, SyncAction action)
    {
        manager = permanenttaskmangaer;
        this.revision = revision;
        this.category = category;
        this.mid = mid;
        this.action = action;
    }

    @Override
    public final void run()
    {


        try
        {
            new SyncTask(revision, category, action).execute();
            Map params = new HashMap();
            params.put("revision", String.valueOf(revision));
            params.put("sync_cat", String.valueOf(category.getValue()));
            params.put("mid", mid);
            params.put("sync_act", String.valueOf(action.getValue()));
            // The match ignores the "revision" key. For example, a stored row with revision 10 and
            // the same category, mid and action is deleted after revision 12 succeeds.
            int j = PermanentTaskManager.findTaskIdByKey(SyncType.FORCE_SYNC, params, "revision");
            if(j>=0){
                ItemQueries.deleteById(DatabaseManager.getWritable(DbType.MAIN), j);
            }

        }catch(Exception exception){
            PermanentTaskManager.enqueueForceSyncTask(revision, category, mid, action);
        }
    }
}
