/*
 * Reconciles local hidden-group flags with the server's list of hidden home IDs once a
 * hidden-groups request succeeds; errors are ignored. It works out which local groups must be
 * shown again and which must be newly hidden. Both kinds of change are written in one transaction,
 * and a dashboard update is broadcast only when something changed.
 */
package unnamed;

import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import jp.quatenex.line.barato.ApplicationHolder;

final class HiddenGroupsCallback implements ApiCallback3 {
    HiddenGroupsCallback() {
        super();
    }

    @Override
    public void onError(Exception error) {
    }

    @Override
    public void onSuccess(Object result) {
        HiddenGroupsResponse response = (HiddenGroupsResponse)result;
        // Starts as the locally hidden IDs; after the loop it holds only the IDs the server no
        // longer lists, which must be shown again.
        Set set = new HashSet();
        Iterator localIterator = PostSyncHelper.getHiddenGroupIds().iterator();

        while (localIterator.hasNext()) {
            set.add(localIterator.next());
        }

        // Collects server-listed IDs not yet hidden locally. For example, local {a,b} and server
        // {b,c} leave set {a} to show and list {c} to hide.
        List list = new ArrayList();
        Iterator remoteIterator = response.homeIds.iterator();
        while (remoteIterator.hasNext()) {
            String homeId = (String) remoteIterator.next();
            if (set.contains(homeId)) {
                set.remove(homeId);
                continue;
            }
            list.add(homeId);
        }

        if (set.size() > 0 || list.size() > 0) {
            SQLiteDatabase database = DatabaseManager.getWritable(DbType.MAIN);
            // A single transaction means either all flag changes are committed or, if a write
            // throws, none are.
            database.beginTransaction();
            try {
                Iterator shownIterator = set.iterator();
                while (shownIterator.hasNext()) {
                    String homeId = (String)shownIterator.next();
                    PostSyncHelper.setGroupHidden(database, homeId, false);
                }
                Iterator hiddenIterator = list.iterator();
                while (hiddenIterator.hasNext()) {
                    PostSyncHelper.setGroupHidden(database, (String)hiddenIterator.next(), true);
                }

                database.setTransactionSuccessful();
            } finally {
                database.endTransaction();
            }

            // Sent after the transaction has ended, so receivers see the committed state.
            Intent intent = new Intent("jp.quatenex.line.barato.common.GROUPHOME_DASHBOARD_UPDATED");
            BroadcastHelper.sendBroadcast(ApplicationHolder.getContext().getApplicationContext(), intent);

        }
    }
}
