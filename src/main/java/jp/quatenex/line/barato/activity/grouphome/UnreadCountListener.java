/*
 * Shows the new mark on the header's right button when a search reports a positive count, and
 * clears it for zero or a negative count.
 */
package jp.quatenex.line.barato.activity.grouphome;

import unnamed.SearchCallback;

final class UnreadCountListener implements SearchCallback {
    final GroupHomeActivity activity;

    UnreadCountListener(GroupHomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSearchResult(int count) {
        if (count > 0) {
            activity.headerView.setRightButtonNotiNew(true);
        } else {
            activity.headerView.setRightButtonNotiNew(false);
        }
    }
}
