/*
 * Forwards a reload request to the chat history panel by calling refresh, and does nothing when
 * the activity has no panel.
 */
package jp.quatenex.line.barato.activity.grouphome;

import jp.quatenex.grouphome.android.view.ReloadCallback;

final class ReloadListener implements ReloadCallback {
    final GroupHomeActivity activity;

    ReloadListener(GroupHomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onReloadRequested() {
        if (activity.chatHistoryPanel != null) {
            activity.chatHistoryPanel.refresh();
        }
    }
}
