/*
 * Restarts the friend list controller when the friend tab is tapped: only a TAP_SELECTED event
 * whose data is MainTab.FRIEND, while the fragment is active, calls listController.start(); every
 * other event and the param argument are ignored.
 */
package jp.quatenex.line.barato.activity.friendlist;

import jp.quatenex.line.barato.activity.main.MainEvent;
import jp.quatenex.line.barato.activity.main.MainEventListener;
import jp.quatenex.line.barato.activity.main.MainTab;

final class FriendListEventHandler implements MainEventListener {
    final FriendListFragment fragment;

    FriendListEventHandler(FriendListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onEvent(MainEvent event, Object data, Object param) {
        switch (event) {
            case TAP_SELECTED:
                MainTab tab = (MainTab) data;
                if (tab != null && tab.equals(MainTab.FRIEND) && fragment.active) {
                    fragment.listController.start();
                }
                break;
            default:
                break;
        }
    }
}
