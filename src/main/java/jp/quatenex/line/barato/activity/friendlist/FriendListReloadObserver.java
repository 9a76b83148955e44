/*
 * Calls reloadFriends(false, true) for every event batch from HandlerEventDispatcher; unlike
 * FriendListRefreshObserver, it does not check whether the activity is finishing.
 */
package jp.quatenex.line.barato.activity.friendlist;

import android.os.Handler;

import java.util.List;

import unnamed.HandlerEventDispatcher;
import unnamed.OperationType;

final class FriendListReloadObserver extends HandlerEventDispatcher {
    final FriendListFragment controller;

    FriendListReloadObserver(FriendListFragment fragment, Handler handler, OperationType... types) {
        super(handler, types);
        this.controller = fragment;
    }

    @Override
    public final void onBatch(List events) {
        controller.reloadFriends(false, true);
    }
}
