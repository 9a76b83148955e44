/*
 * Keeps the local group-home tables in step with the server. initialize runs a one-time full load
 * guarded by a stored flag. It records the group and news revisions that syncGroups and
 * syncNewFlags later send so that only changes are fetched. syncNewFlags and syncHiddenGroups hand
 * their results to callbacks. The per-home operations call the server first and change the local
 * hidden flag only on success. The sync methods are synchronized on the class, so they never
 * overlap each other; the per-home methods are not synchronized.
 */
package unnamed;

import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.util.Pair;
import java.util.Iterator;
import java.util.List;
import jp.quatenex.line.barato.ApplicationHolder;



public final class HomeGroupManager {
    private static boolean initialized;

    static {
        HomeGroupManager.initialized = false;
    }

    public static synchronized void initialize() {
        // The stored flag is reread on each call. Once a load has succeeded, later calls return at
        // once; until then, every call retries the full fetch.
        HomeGroupManager.initialized = PrefStore.get(GeneralKey.GROUPHOME_INIT_FLAG, false);
        if(HomeGroupManager.initialized) {
            return;
        }

        // Any failure is swallowed, including a null payload. Callers can only tell whether the
        // load worked from the stored flag.
        try {
            OtoGroupsResponse response = (OtoGroupsResponse) GroupHomeApi.fetchOtoGroups().data;
            // A null payload is turned into an exception, so the flag stays unset and the load is
            // retried next time.
            if(response == null) {
                throw new Exception("result is null");
            }
            // The flag and both revisions are saved before the local writes below, so an exception
            // after this point still leaves the load marked done.
            PrefStore.put(GeneralKey.GROUPHOME_INIT_FLAG, true);
            HomeGroupManager.initialized = true;
            PrefStore.put(GeneralKey.GROUPHOME_SYNCGROUPS_REVISION, response.revision);
            PrefStore.put(GeneralKey.GROUPHOME_SYNCNEWFLAG_REVISION, response.newsRevision);
            // Pending IDs come from local storage, so the transaction opens if they or any of the
            // server lists are non-empty.
            List pendingGroupIds = PostSyncHelper.getPendingGroupIds();
            if(pendingGroupIds.size() > 0 || response.groupPairs.size() > 0 || response.hiddenGroupIds.size() > 0 || response.groupNews.size() > 0) {
                SQLiteDatabase database = DatabaseManager.getWritable(DbType.MAIN);
                database.beginTransaction();
                try {
                    Iterator iterator = pendingGroupIds.iterator();
                    while (iterator.hasNext()) {
                        String groupId = (String)iterator.next();
                        // Each pending ID is passed as both the first and second argument, with
                        // true and type 2L. Server pairs below pass groupId, userMid, false and 1L
                        // instead.
                        PostSyncHelper.upsertGroup(database, groupId, groupId, true, 2L);
                    }
                    iterator = response.groupPairs.iterator();
                    while (iterator.hasNext()) {
                        Pair pair = (Pair)iterator.next();
                        PostSyncHelper.upsertGroup(database, (String)pair.first, (String)pair.second, false, 1L);
                    }
                    iterator = response.hiddenGroupIds.iterator();
                    while(iterator.hasNext()) {
                        PostSyncHelper.setGroupHidden(database, (String)iterator.next(), true);
                    }

                    iterator = response.groupNews.iterator();
                    while(iterator.hasNext()) {
                        PostSyncHelper.upsertNews(database, (HomeSummary)iterator.next());
                    }

                    database.setTransactionSuccessful();
                }
                finally {
                    database.endTransaction();
                }
            }
            // Runs outside the transaction. The init flag is already set, so if this fails,
            // initialize never fetches the notification setting again.
            ContactResult flagResult = GroupHomeApi.fetchNotificationFlag();
            NotificationSettings.getInstance();
            NotificationSettings.setTimelineNotification(((Boolean)flagResult.data).booleanValue());
        }
        catch(Exception ignore) {
        }
    }

    /**
     * Returns true when the fetch and the local writes finished without an exception, even if
     * nothing changed; any failure is swallowed and gives false.
     */
    public static synchronized boolean syncGroups() {
        boolean result = false;
        // Revision 0 is sent when no revision has been stored yet.
        long revision = PrefStore.get(GeneralKey.GROUPHOME_SYNCGROUPS_REVISION, 0L);
        try {
            GroupUpdateResponse response = (GroupUpdateResponse)GroupHomeApi.fetchGroupUpdates(AccountManager.getInstance().getMid(), revision).data;
            // Saved before the writes, so if they throw, the next sync still starts from this
            // revision.
            PrefStore.put(GeneralKey.GROUPHOME_SYNCGROUPS_REVISION, response.revision);

            if(response.updated.size() > 0 || response.deleted.size() > 0) {
                SQLiteDatabase database = DatabaseManager.getWritable(DbType.MAIN);
                // Read before the transaction and before any clearing. Updated pairs whose userMid
                // is already in this list are skipped.
                List list = PostSyncHelper.getAllUserMids();
                database.beginTransaction();
                try {
                    // In ALL mode, every local group is cleared first, so the updated pairs that
                    // follow replace the local set.
                    if(response.isFetchAll()) {
                        PostSyncHelper.clearAllGroups(database);
                    }

                    Iterator updatedIterator = response.updated.iterator();
                    while(updatedIterator.hasNext()) {
                        Pair pair = (Pair)updatedIterator.next();
                        if(!list.contains(pair.second)) {
                            PostSyncHelper.upsertGroup(database, (String)pair.first, (String)pair.second, false, PostSyncHelper.getDefaultType());
                        }
                    }

                    updatedIterator = response.deleted.iterator();
                    while(updatedIterator.hasNext()) {
                        // Deletes use only the groupId half of each pair.
                        PostSyncHelper.deleteGroup(database, (String)((Pair)updatedIterator.next()).first);
                    }

                    database.setTransactionSuccessful();
                } finally {
                    database.endTransaction();
                }

                Intent intent = new Intent("jp.quatenex.line.barato.common.GROUPHOME_DASHBOARD_UPDATED");
                BroadcastHelper.sendBroadcast(ApplicationHolder.getContext().getApplicationContext(), intent);
            }
            result = true;
        } catch(Exception ignore) {
        }

        return result;
    }

    /**
     * Sends the stored news revision, or 0 if none. NewFlagsCallback saves the new revision and
     * writes the news.
     */
    public static synchronized void syncNewFlags() {
        GroupHomeApi.fetchNewFlags(PrefStore.get(GeneralKey.GROUPHOME_SYNCNEWFLAG_REVISION, 0L), new NewFlagsCallback());
    }

    /**
     * Asks for the full hidden list; HiddenGroupsCallback reconciles it with the local flags.
     */
    public static synchronized void syncHiddenGroups() {
        GroupHomeApi.fetchHiddenGroups(null, new HiddenGroupsCallback());
    }

    /**
     * Blocks on the server call, and only a true result changes the local flag. A null payload
     * throws NullPointerException on unboxing.
     */
    public static void hideGroup(String homeId) {
        boolean succeeded = (Boolean)GroupHomeApi.hideGroupRequest(homeId).data;
        if(succeeded) {
            PostSyncHelper.setGroupHidden(DatabaseManager.getWritable(DbType.MAIN), homeId, true);
        }
    }

    public static void showGroup(String homeId) {
        boolean succeeded = (Boolean)GroupHomeApi.showGroupRequest(homeId).data;
        if(succeeded) {
            PostSyncHelper.setGroupHidden(DatabaseManager.getWritable(DbType.MAIN), homeId, false);
        }
    }

    /**
     * Looks up the home ID for a group on the server and rethrows an empty answer or any failure
     * unchecked. An unknown home is inserted as non-pending with the default type; a known home is
     * unhidden.
     */
    public static String resolveHomeId(String groupId) {
        try {
            String homeId = (String)GroupHomeApi.fetchHomeId(AccountManager.getInstance().getMid(), groupId).data;
            if(StringUtils.isEmpty(homeId)) {
                throw new Exception("homeId is empty");
            }

            if(PostSyncHelper.findLocalContext(homeId) == null) {
                PostSyncHelper.upsertGroup(DatabaseManager.getWritable(DbType.MAIN), homeId, groupId, false, PostSyncHelper.getDefaultType());
            }
            else {
                PostSyncHelper.setGroupHidden(DatabaseManager.getWritable(DbType.MAIN), homeId, false);
            }

            return homeId;
        } catch (Exception e) {
            throw sneakyThrow(e);
        }
    }

    /**
     * Only clears the hidden flag of a locally known home; unknown IDs are ignored.
     */
    public static void removeHome(String homeId) {
        PostContext context = PostSyncHelper.findLocalContext(homeId);
        if(context != null) {
            PostSyncHelper.setGroupHidden(DatabaseManager.getWritable(DbType.MAIN), context.homeId, false);
        }
    }

    /**
     * Falls back to one syncGroups run when the home is not found locally. Returns null if that
     * sync fails or the home is still absent.
     */
    public static PostContext findHome(String homeId) {
        PostContext context = PostSyncHelper.findLocalContext(homeId);
        if(context == null) {
            if(HomeGroupManager.syncGroups()) {
                context = PostSyncHelper.findLocalContext(homeId);
            }
        }

        return context;
    }

    // Lets a checked exception pass through a method that declares none.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable t) throws T {
        throw (T) t;
    }
}
