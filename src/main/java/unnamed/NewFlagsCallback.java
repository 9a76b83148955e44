/*
 * Applies a successful news-flag sync. It stores the returned revision for the next syncNewFlags
 * call and upserts every returned HomeSummary in one transaction. It broadcasts a dashboard update
 * only when at least one summary arrived. Errors are ignored, so the stored revision stays
 * unchanged.
 */
package unnamed;

import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import java.util.Iterator;
import jp.quatenex.line.barato.ApplicationHolder;



final class NewFlagsCallback implements ApiCallback3 {
    NewFlagsCallback() {
        super();
    }

    @Override
    public void onError(Exception error) {
    }

    @Override
    public void onSuccess(Object result) {
        SQLiteDatabase database;
        UpdatedGroupsResponse response = (UpdatedGroupsResponse)result;
        // Saved before any writes, so the revision advances even when the updated list is empty.
        PrefStore.put(GeneralKey.GROUPHOME_SYNCNEWFLAG_REVISION, response.revision);
        if(response.updated.size() > 0) {
            database = DatabaseManager.getWritable(DbType.MAIN);
            database.beginTransaction();
            try {
                Iterator iterator = response.updated.iterator();
                while (iterator.hasNext()) {
                    PostSyncHelper.upsertNews(database, (HomeSummary)iterator.next());
                }
                database.setTransactionSuccessful();
            } finally {
                database.endTransaction();
            }

            Intent intent = new Intent("jp.quatenex.line.barato.common.GROUPHOME_DASHBOARD_UPDATED");
            BroadcastHelper.sendBroadcast(ApplicationHolder.getContext().getApplicationContext(), intent);
        }
    }
}
