package jp.quatenex.line.barato.activity.moremenu;

import unnamed.ClearEvent;
import unnamed.ThemeListener;

/**
 * Hears profile updates for the more tab: the badges of the menu grid are loaded again on the
 * tab's handler, since items such as the profile entry depend on the profile.
 */
final class MyViewGestureListener implements ThemeListener {
    final MoreMenuActivity activity;
    final MyViewTouchWrapper handler;

    MyViewGestureListener(MoreMenuActivity activity, MyViewTouchWrapper handler) {
        this.activity = activity;
        this.handler = handler;
    }

    @Override
    public final void onEvent(ClearEvent event) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (activity.menuAdapter != null && activity.menuTable != null) {
                    activity.menuAdapter.loadBadges(activity.menuTable);
                }
            }
        });
    }
}
