/*
 * Forwards SNS sync results to the activity's handler as messages. Success becomes what 1, with
 * the platform value in arg1 and the count in arg2. An error becomes what 2, with the error in
 * obj.
 */
package jp.quatenex.line.barato.activity.addfriend;

import unnamed.SnsPlatform;

final class SnsFriendsCallback implements SnsFriendsListener {
    final SnsFriendsListActivity activity;

    SnsFriendsCallback(SnsFriendsListActivity activity$) {
        activity = activity$;
    }

    @Override
    public final void onFriendsLoaded(SnsPlatform snsType, int invitedCount) {
        // Results that arrive after the activity starts finishing are dropped.
        if (!activity.isFinishing()) {
            activity.handler.sendMessage(activity.handler.obtainMessage(1, snsType.getValue(), invitedCount));
        }
    }

    @Override
    public final void onError(Throwable error) {
        if (!activity.isFinishing()) {
            activity.handler.sendMessage(activity.handler.obtainMessage(2, error));
        }
    }
}
