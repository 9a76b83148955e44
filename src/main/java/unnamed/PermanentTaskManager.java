/*
 * Stores background sync work as rows of the permanent task table and replays those rows later.
 * Each enqueue method first looks for an existing row: findTaskId matches on type plus at most one
 * parameter, and findTaskIdByKey matches on type plus all parameters except the "revision" key.
 * Only when nothing matches does insertTask write a HIGH-priority row. runAllTasks walks every row
 * and hands each one to SyncManager with a TaskCallback carrying the row id. The submit methods
 * run Runnables on the executor, and ForceSyncTask calls back into findTaskIdByKey and
 * enqueueForceSyncTask.
 */
package unnamed;

import android.database.Cursor;
import android.util.Log;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;

import jp.quatenex.line.barato.util.BackgroundExecutor;

/**
 * Process-wide singleton. Tasks live in the permanent task table (ItemQueries), and each enqueue method inserts a row only when
 * no matching row exists. The submit methods run work on the shared background executor and return
 * at once.
 */
public final class PermanentTaskManager
{
    /**
     * Created eagerly when the class loads, which also builds the executor reference and the three
     * runners.
     */
    private static final PermanentTaskManager instance = new PermanentTaskManager();

    private final ExecutorService executor = BackgroundExecutor.getExecutor();

    /**
     * These three runners are built once, each holding this manager. runPendingTasks,
     * submitSweepTask and submitCleanupTask execute the same object every time. The per-mid submit
     * methods, by contrast, create a new Runnable on each call.
     */
    private final Runnable pendingRunner = new PendingRunnable(this);
    private final Runnable sweepRunner = new SweepRunnable(this);
    private final Runnable cleanupRunner =new CleanupRunnable(this);

    private PermanentTaskManager()
    {
    }

    public static final PermanentTaskManager getInstance()
    {
        return instance;
    }

    /**
     * For each row in the order queryOrdered returns, decodes the type, row id and parameter map,
     * and enqueues a matching task on SyncManager. Rows whose parameters are missing or do not
     * parse are skipped and stay in the table; nothing here deletes rows. The cursor is closed in
     * finally even if an enqueue throws.
     */
    public static void runAllTasks(){
        Cursor cursor = null;
        try{
            cursor = ItemQueries.queryOrdered(DatabaseManager.getReadable(DbType.MAIN));
            if(cursor.moveToFirst()){
                do{
                    SyncType taskType = SyncType.fromValue(PermanentTasksTable.typeColumn.readInt(cursor, -1));
                    int taskId = PermanentTasksTable.taskIdColumn.readInt(cursor, -1);
                    Map map = PermanentTasksTable.paramsColumn.readMap(cursor);

                    // Inside the do-while, continue jumps to the moveToNext() condition and so
                    // skips the enqueue after the switch. Only the cases that use break reach that
                    // enqueue.
                    switch(taskType){
                        case FULL_SYNC:
                            SyncManager.getInstance().enqueue(TaskKey.TYPE_3, new FullSyncTask(taskId), new TaskCallback(taskId));
                            continue;

                        case SYNC_CONTACT:
                            // A row with no map or no "mid" entry is skipped. The same rule
                            // applies to the group and room cases below.
                            if(map != null){
                                String mid = (String)map.get("mid");
                                if(mid != null){
                                    SyncManager.getInstance().enqueue(TaskKey.ofType4(mid), new ContactSyncTask(taskId, mid), new TaskCallback(taskId));
                                }
                            }
                            continue;

                        case SYNC_GROUP:
                            if(map != null){
                                String mid = (String)map.get("mid");
                                if(mid != null){
                                    SyncManager.getInstance().enqueue(TaskKey.ofType5(mid), new GroupSyncTask(taskId, mid), new TaskCallback(taskId));
                                }
                            }
                            continue;

                        case SYNC_ROOM:
                            if(map != null){
                                String mid = (String)map.get("mid");
                                if(mid != null){
                                    SyncManager.getInstance().enqueue(TaskKey.ofType6(mid), new LeaveRoomJob(taskId, mid), new TaskCallback(taskId));
                                }
                            }
                            continue;

                        case DELETE_FILE:
                            if(map != null){
                                String path = (String)map.get("filename");
                                if(path != null){
                                    // The stored absolute path is turned back into a File, and
                                    // that File is used both for the task key and for the
                                    // DeleteFileTask.
                                    File file = new File(path);
                                    SyncManager.getInstance().enqueue(TaskKey.ofFile(file), new DeleteFileTask(taskId, file), new TaskCallback(taskId));
                                }
                            }
                            continue;

                        case SYNC_SERVERNAME:
                            SyncManager.getInstance().enqueue(TaskKey.TYPE_7, new ServerNameSyncTask(taskId), new TaskCallback(taskId));
                            continue;

                        case FORCE_SYNC:
                            if(map != null){
                                // Revision, category and action are each parsed in their own try
                                // block, so a parse failure leaves only that one null. For
                                // example, sync_cat "abc" throws NumberFormatException, category
                                // stays null, and the row is not enqueued. mid may be null and is
                                // passed through unchanged.
                                String revisionText = (String)map.get("revision");
                                Long revision = null;
                                try{
                                    revision = Long.parseLong(revisionText);
                                }catch (Exception exception2) { }
                                String categoryText = (String)map.get("sync_cat");
                                ReportCategory category = null;
                                try{
                                    category = ReportCategory.findByValue(Integer.parseInt(categoryText));
                                }catch (Exception exception1){}
                                String mid = (String)map.get("mid");
                                String actionText = (String)map.get("sync_act");
                                SyncAction action = null;
                                try{
                                    action = SyncAction.findByValue(Integer.parseInt(actionText));
                                }catch (Exception exception) {}
                                if(revision != null && category != null && action != null){
                                    SyncManager.getInstance().enqueue(TaskKey.ofSyncKey(revision.longValue(), category, mid, action), new SyncTask(revision.longValue(), category, action), new TaskCallback(taskId));
                                }
                            }
                            continue;

                        case DELETE_MORE_MENU_OLD_CACHE:
                            if(map != null){
                                try{
                                    // Long.parseLong throws NumberFormatException when the key is
                                    // missing or holds bad text; the catch swallows it. A negative
                                    // id is also skipped. In every case, break then reaches the
                                    // ContactFlagSyncJob enqueue below.
                                    long moreMenuId = Long.parseLong((String)map.get("moreMenuId"));
                                    if(moreMenuId >= 0L){
                                        SyncManager.getInstance().enqueue(TaskKey.ofLong(moreMenuId), new DeleteMoreMenuCacheTask(moreMenuId, (byte)0), new TaskCallback(taskId));
                                    }

                                }catch(Exception exception3){ }
                            }
                            break;

                        case SYNC_ONAIR:
                            break;

                        case SYNC_SETTINGS:
                            SyncManager.getInstance().enqueue(TaskKey.TYPE_13, new PrivacySettingsSyncJob((byte)0), new TaskCallback(taskId));
                            continue;

                        case SYNC_BOT_TO_BUDDY:
                            SyncManager.getInstance().enqueue(TaskKey.TYPE_14, new BotToBuddySyncTask((byte)0), new TaskCallback(taskId));
                            continue;

                        case SYNC_DELTED_STATUS_CONTACT:
                            SyncManager.getInstance().enqueue(TaskKey.TYPE_15, new DeletedStatusSyncTask((byte)0), new TaskCallback(taskId));
                            continue;

                        case SYNC_BUDDY_DETAIL:
                            SyncManager.getInstance().enqueue(TaskKey.TYPE_16, new BuddyDetailSyncTask(), new TaskCallback(taskId));
                            continue;

                        default:
                            // An unrecognised type is only logged. Its row is neither run nor
                            // removed.
                            Log.w("PermanentTaskBO", (new StringBuilder("found undefined task. Type=")).append(taskType).toString());
                            continue;
                    }
                    // reached by SYNC_ONAIR and, after its own work, by DELETE_MORE_MENU_OLD_CACHE
                    SyncManager.getInstance().enqueue(TaskKey.TYPE_9, new ContactFlagSyncJob(taskId), new TaskCallback(taskId));
                }while(cursor.moveToNext());
            }
        }finally{
            if(cursor!=null){
                cursor.close();
            }
        }
    }



    /**
     * Delegates to ItemQueries.hasMainRecords.
     */
    public static boolean hasPendingTasks()
    {
        return ItemQueries.hasMainRecords();
    }

    /**
     * Returns at once; the shared pendingRunner does the work on the executor thread.
     */
    public final void runPendingTasks()
    {
        executor.execute(pendingRunner);
    }

    /**
     * With a null key, findTaskId returns the first FULL_SYNC row of any content. A second call
     * therefore finds the existing row and inserts nothing. The type-only enqueue methods below
     * follow the same pattern.
     */
    public static void enqueueFullSync()
    {
        int i = findTaskId(SyncType.FULL_SYNC, null, null);
        if (i < 0)
            insertTask(SyncType.FULL_SYNC, Priority.HIGH, null);
    }

    public final void submitFetchTask(String mid)
    {
        executor.execute(new RoomSyncRunnable(this,mid));
    }

    /**
     * Rows are deduplicated per mid. Calling enqueueSyncContact("u1") twice leaves one row, while
     * "u2" adds a second one. The group and room variants work the same way.
     */
    public static void enqueueSyncContact(String mid)
    {
        int taskId = findTaskId(SyncType.SYNC_CONTACT, "mid", mid);
        if (taskId < 0)
        {
            Map map = new HashMap();
            map.put("mid", mid);
            insertTask(SyncType.SYNC_CONTACT, Priority.HIGH, map);
        }
    }

    public final void submitSyncTask(String mid)
    {
        executor.execute(new GroupSyncRunnable(this,mid));
    }

    public static void enqueueSyncGroup(String mid)
    {
        int i = findTaskId(SyncType.SYNC_GROUP, "mid", mid);
        if (i < 0)
        {
            HashMap localHashMap = new HashMap();
            localHashMap.put("mid", mid);
            insertTask(SyncType.SYNC_GROUP, Priority.HIGH, localHashMap);
        }
    }

    public final void submitRemoveTask(String mid)
    {
        executor.execute(new RemoveTaskRunnable(this,mid));
    }

    public static void enqueueSyncRoom(String mid)
    {
        int i = findTaskId(SyncType.SYNC_ROOM, "mid", mid);
        if (i < 0)
        {
            HashMap localHashMap = new HashMap();
            localHashMap.put("mid", mid);
            insertTask(SyncType.SYNC_ROOM, Priority.HIGH, localHashMap);
        }
    }

    /**
     * The absolute path is used both as the lookup value and as the stored value, so two File
     * objects that resolve to the same absolute path share one row.
     */
    public static void enqueueDeleteFile(File file)
    {
        int i = findTaskId(SyncType.DELETE_FILE, "filename", file.getAbsolutePath());
        if (i < 0)
        {
            HashMap localHashMap = new HashMap();
            localHashMap.put("filename", file.getAbsolutePath());
            insertTask(SyncType.DELETE_FILE, Priority.HIGH, localHashMap);
        }
    }

    public static void enqueueSyncServerName()
    {
        int i = findTaskId(SyncType.SYNC_SERVERNAME, null, null);
        if (i < 0)
            insertTask(SyncType.SYNC_SERVERNAME, Priority.HIGH, null);
    }

    /**
     * The sync runs right away on the executor. It is written to the table only if ForceSyncTask
     * fails.
     */
    public final void submitForceSync(long revision, ReportCategory category,
                                      String s, SyncAction synctype)
    {
        executor.execute(new ForceSyncTask(this,revision,category,s,synctype));
    }

    public static void enqueueSyncOnAir()
    {
        int i = findTaskId(SyncType.SYNC_ONAIR, null, null);
        if (i < 0)
            insertTask(SyncType.SYNC_ONAIR, Priority.HIGH, null);
    }

    public static void enqueueSyncSettings()
    {
        int i = findTaskId(SyncType.SYNC_SETTINGS, null, null);
        if (i < 0)
            insertTask(SyncType.SYNC_SETTINGS, Priority.HIGH, null);
    }

    public static void enqueueSyncBotToBuddy()
    {
        int i = findTaskId(SyncType.SYNC_BOT_TO_BUDDY, null, null);
        if (i < 0)
            insertTask(SyncType.SYNC_BOT_TO_BUDDY, Priority.HIGH, null);
    }

    public final void submitSweepTask()
    {
        executor.execute(sweepRunner);
    }

    public static void enqueueSyncDeletedStatus()
    {
        int i = findTaskId(SyncType.SYNC_DELTED_STATUS_CONTACT, null, null);
        if (i < 0)
            insertTask(SyncType.SYNC_DELTED_STATUS_CONTACT, Priority.HIGH, null);
    }

    public final void submitCleanupTask()
    {
        executor.execute(cleanupRunner);
    }

    public static void enqueueSyncBuddyDetail()
    {
        int i = findTaskId(SyncType.SYNC_BUDDY_DETAIL, null, null);
        if (i < 0)
            insertTask(SyncType.SYNC_BUDDY_DETAIL, Priority.HIGH, null);
    }

    /**
     * All values are stored as strings. Because the lookup ignores "revision", an existing row
     * with the same category, mid and action blocks insertion. If revision 10 failed and is
     * stored, a later failure of revision 12 inserts nothing and the row keeps revision 10.
     */
    static void enqueueForceSyncTask(long revision, ReportCategory category,
                                     String s, SyncAction synctype)
    {
        Map params = new HashMap();
        params.put("revision", String.valueOf(revision));
        params.put("sync_cat", String.valueOf(category.getValue()));
        params.put("mid", s);
        params.put("sync_act", String.valueOf(synctype.getValue()));
        int j = findTaskIdByKey(SyncType.FORCE_SYNC, params, "revision");
        if(j<0){
            insertTask(SyncType.FORCE_SYNC, Priority.HIGH, params);
        }

    }

    /**
     * Each row is stamped with System.currentTimeMillis(). The value returned by insertRecord is
     * ignored by every caller in this class.
     */
    private static long insertTask(SyncType tasktype, Priority taskpriority,
                                   Map map){
        return ItemQueries.insertRecord(DatabaseManager.getWritable(DbType.MAIN), tasktype, taskpriority, map, System.currentTimeMillis());
    }

    /**
     * Scans the ordered rows linearly and returns the first match's task id, or -1, which is why
     * callers test for < 0. With a null key, any row of the type matches. Otherwise the stored
     * value must equal s1 by equals, so a null s1 never matches and each such enqueue inserts a
     * new row.
     */
    static int findTaskId(SyncType tasktype, String s, String s1){
        Cursor cursor = null;
        try{
            cursor = ItemQueries.queryOrdered(DatabaseManager.getReadable(DbType.MAIN));
            if(cursor.moveToFirst()){
                do{
                    if(SyncType.fromValue(PermanentTasksTable.typeColumn.readInt(cursor, -1)) == tasktype){
                        if(s == null)
                            return PermanentTasksTable.taskIdColumn.readInt(cursor, -1);
                        Map map = PermanentTasksTable.paramsColumn.readMap(cursor);
                        if(map != null){
                            String s2 = (String)map.get(s);
                            if(s2 != null && s2.equals(s1)){
                                return PermanentTasksTable.taskIdColumn.readInt(cursor, -1);
                            }
                        }
                    }

                }while(cursor.moveToNext());
            }
        }finally{
            if(cursor != null){
                cursor.close();
            }
        }
        return -1;
    }


    /**
     * Wraps the single ignored key in a list for findTaskIdByParams.
     */
    static int findTaskIdByKey(SyncType tasktype, Map map, String s)
    {
        ArrayList arraylist = new ArrayList();
        arraylist.add(s);
        return findTaskIdByParams(tasktype, map, arraylist);
    }

    // matches a task whose parameters equal the given ones, ignoring the keys in the list
    private static int findTaskIdByParams(SyncType tasktype, Map map, List list){

        // Rows of the same type match only when their parameter maps are equal once the listed
        // keys are removed from both. A null map on either side never matches.
        Cursor cursor = null;
        try{
            cursor = ItemQueries.queryOrdered(DatabaseManager.getReadable(DbType.MAIN));
            if(cursor.moveToFirst()){
                do{
                    Map map1;
                    if(SyncType.fromValue(PermanentTasksTable.typeColumn.readInt(cursor, -1)) == tasktype){
                        map1 = PermanentTasksTable.paramsColumn.readMap(cursor);
                        if(map1 != null){
                            Map map2;
                            boolean flag = false;
                            if(map1 != null && map != null){
                                // Maps of different sizes never match, even if the only difference
                                // is an ignored key. Two four-key force-sync maps pass this check
                                // and are then compared on their remaining three keys.
                                if(map1.size() != map.size()){

                                } else{

                                    // The comparison works on copies, so removing the ignored keys
                                    // does not change the row's map or the caller's map.
                                    map2 = new HashMap(map1);
                                    Map map3 = new HashMap(map);
                                    Iterator iterator = list.iterator();
                                    while(iterator.hasNext()){
                                        String s = (String)iterator.next();
                                        map2.remove(s);
                                        map3.remove(s);
                                    }
                                    flag = map2.equals(map3);
                                }
                            }
                            if(flag){
                                return PermanentTasksTable.taskIdColumn.readInt(cursor, -1);
                            }
                        }
                    }

                }
                while(cursor.moveToNext());
            }
        }finally {
            if(cursor != null){
                cursor.close();
            }
        }
        return -1;

    }
}
