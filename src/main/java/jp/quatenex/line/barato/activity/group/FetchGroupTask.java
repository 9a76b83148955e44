/*
 * Fetches a group by id over the connection on the calling thread, then posts either the group or
 * any thrown exception to the activity's UI thread as a success or error runnable.
 */
package jp.quatenex.line.barato.activity.group;

import unnamed.ConnectionManager;
import unnamed.Group;

final class FetchGroupTask implements Runnable {
    final GroupAcceptActivity activity;
    final String mid;
    
    FetchGroupTask(final GroupAcceptActivity activity, final String mid) {
        this.activity = activity;
        this.mid = mid;
    }
    
    @Override
    public final void run() {
        try {
            Group group = ConnectionManager.getConnection().getGroupById(this.mid);
            this.activity.runOnUiThread(new GroupFetchSuccessRunnable(this, group));
        } catch (Exception e) {
            this.activity.runOnUiThread(new GroupFetchErrorRunnable(this, e));
        }
    }
}
