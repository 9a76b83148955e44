/*
 * Answers refresh and load-more requests from the member list by clearing one reused list and
 * passing it to the list loader, so the loader receives an empty list on each call.
 */
package jp.quatenex.line.barato.activity.grouphome;

import java.util.ArrayList;

import jp.quatenex.grouphome.android.view.ListCallback;

final class MemberListCallback implements ListCallback {
    /**
     * A single instance shared across calls and cleared before each hand-off.
     */
    ArrayList items;
    final GroupHomeActivity activity;

    MemberListCallback(GroupHomeActivity activity) {
        this.activity = activity;
        items = new ArrayList();
    }

    @Override
    public final void onRefreshRequested() {
        items.clear();
        activity.listLoader.replaceMembers(items);
        if (activity.chatHistoryPanel != null) {
            ChatHistoryPanel panel = activity.chatHistoryPanel;
        }
    }

    @Override
    public final void onLoadMoreRequested() {
        items.clear();
        activity.listLoader.replaceMembers(items);
        if (activity.chatHistoryPanel != null) {
            ChatHistoryPanel panel = activity.chatHistoryPanel;
        }
    }
}
