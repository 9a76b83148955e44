/*
 * Resolves the home to show off the main thread and applies the result on the main thread.
 * loadGroupInBackground optionally sleeps, looks the home up by token or group mid into the
 * activity's postContext, then fills title and either memberCount or buddy; any exception is kept
 * in error. onPostExecute then either finishes the activity, showing an alert on the first load,
 * or marks the activity loaded and refreshes the tab and content view.
 */
package jp.quatenex.line.barato.activity.grouphome;

import android.os.AsyncTask;
import android.view.View;

import jp.quatenex.line.barato.R;
import jp.quatenex.myhome.android.activity.AlertActivity;

import unnamed.BuddyEntry;
import unnamed.BuddyVisibility;
import unnamed.ChatMembershipCache;
import unnamed.ContactDao;
import unnamed.GroupDatabase;
import unnamed.HomeGroupManager;
import unnamed.MembershipInfo;
import unnamed.PostSyncHelper;

/**
 * グループ情報の読み込みを行うタスク
 */
final class GroupLoadTask extends AsyncTask<Void, Void, Void> {
    final GroupHomeActivity activity;
    /**
     * Milliseconds to wait before loading; a value of 0 or less skips the wait.
     */
    long delayMillis;
    /**
     * Set by the background step and read in onPostExecute to choose the failure path.
     */
    Exception error;

    GroupLoadTask(GroupHomeActivity activity) {
        this.activity = activity;
    }

    @Override
    protected final Void doInBackground(Void... params) {
        return loadGroupInBackground();
    }

    @Override
    protected final void onPostExecute(Void result) {
        super.onPostExecute(result);

        // A failure always ends the activity; the spinner is hidden and the alert shown only if no
        // earlier load succeeded.
        if (error != null) {
            if (!activity.loaded) {
                activity.findViewById(R.id.top_loading).setVisibility(View.GONE);
                AlertActivity.show(activity, activity.getString(R.string.error_connection));
            }
            activity.finish();
        } else {
            activity.loaded = true;
            activity.applyTab();
            activity.contentView.onLoaded();
            activity.contentView.onHeaderLoaded();
            activity.contentView.onFooterLoaded();
        }

        // Runs on both paths and drops the activity's reference to this finished task.
        activity.loadTask = null;
    }

    private Void loadGroupInBackground() {
        if (0 < delayMillis) {
            try {
                // An interrupt ends the wait early, and loading goes on.
                Thread.sleep(delayMillis);
            } catch (InterruptedException e) {
            }
        }
        try {
            // A token takes precedence over a mid when both are set.
            if (activity.params.groupToken != null) {
                activity.postContext = HomeGroupManager.findHome(activity.params.groupToken);
            } else if (activity.params.groupMid != null) {
                activity.postContext = PostSyncHelper.findHome(activity.params.groupMid);
                // For a secret group with no home found, a stored group with NORMAL status is
                // accepted via ensureAccepted and, if that returns true, looked up again.
                if (activity.postContext == null && activity.params.isSecret) {
                    BuddyEntry group = GroupDatabase.getGroup(activity.params.groupMid);
                    if (group != null && group.getStatus() == BuddyVisibility.NORMAL) {
                        if (PostSyncHelper.ensureAccepted(activity.params.groupMid, false)) {
                            activity.postContext = PostSyncHelper.findHome(activity.params.groupMid);
                        }
                    }
                }
            }

            // If no home was found, postContext is null here and the dereference throws, which the
            // catch records as error.
            if (activity.postContext.isGroup) {
                BuddyEntry groupHome = GroupDatabase.getGroup(activity.postContext.mid);
                // Group homes take their title from the stored group's thumbnail URL, or an empty
                // string when the group is not stored; memberCount stays unchanged when no
                // membership info loads.
                activity.title = groupHome != null ? groupHome.getThumbnailUrl() : "";
                MembershipInfo membInfo = ChatMembershipCache.getInstance().getOrLoad(activity.postContext.mid);
                if (membInfo != null) {
                    activity.memberCount = membInfo.getMemberCount();
                }
            } else {
                activity.buddy = ContactDao.findRegisteredByMid(activity.postContext.mid);
                if (activity.buddy != null) {
                    activity.title = activity.buddy.getFamilyName();
                } else {
                    // Contacts that are not registered get the literal title "unknown".
                    activity.title = "unknown";
                }
            }
            // Homes flagged needsSync are removed through PostSyncHelper after their details are
            // read.
            if (activity.postContext.needsSync) {
                PostSyncHelper.removeHome(activity.postContext.homeId);
            }
        } catch (Exception e) {
            error = e;
        }
        return null;
    }
}
