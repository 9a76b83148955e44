package jp.quatenex.line.barato.activity.friendlist;

import android.os.AsyncTask;

import java.util.List;

import jp.quatenex.line.barato.activity.addfriend.BuddyNewReleaseManager;

/**
 * Asks the server which official accounts were released since the last check, and marks them in
 * the list. A failed check leaves the marks as they were.
 */
final class LoadBuddyListTask extends AsyncTask<Void, Void, List> {

    final FriendBuddyListActivity activity;

    LoadBuddyListTask(FriendBuddyListActivity activity) {
        this.activity = activity;
    }

    @Override
    protected final List doInBackground(Void... params) {
        try {
            BuddyNewReleaseManager manager = BuddyNewReleaseManager.getInstance();
            manager.countNewReleases();
            return manager.getNewReleases();
        } catch (Exception e) {
            return null;
        }
    }

    @Override
    protected final void onPostExecute(List mids) {
        if (mids != null && activity.buddyAdapter != null && !activity.isFinishing()) {
            activity.buddyAdapter.setNewMids(mids);
        }
    }
}
