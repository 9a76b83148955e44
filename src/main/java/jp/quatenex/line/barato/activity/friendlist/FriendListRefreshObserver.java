/*
 * Reloads the friend list with reloadFriends(true, false) for each batch of events delivered
 * through HandlerEventDispatcher on the given handler, skipping the reload once the fragment's
 * activity is finishing.
 */
package jp.quatenex.line.barato.activity.friendlist;

import android.os.Handler;

import java.util.List;

import unnamed.HandlerEventDispatcher;
import unnamed.OperationType;

final class FriendListRefreshObserver extends HandlerEventDispatcher {
    final FriendListFragment controller;

    FriendListRefreshObserver(FriendListFragment fragment, Handler handler, OperationType... types) {
        super(handler, types);
        this.controller = fragment;
    }

    @Override
    public final void onBatch(List events) {
        if (!controller.activity.isFinishing()) {
            controller.reloadFriends(true, false);
        }
    }
}
