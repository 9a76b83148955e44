/*
 * Opens the chat history panel's main menu on click; the activity's chatHistoryPanel must be set,
 * as it is used directly.
 */
package jp.quatenex.line.barato.activity.grouphome;

import android.view.View;

final class RetryClickListener implements View.OnClickListener {
    final GroupHomeActivity activity;

    RetryClickListener(GroupHomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.chatHistoryPanel.openMainMenu();
    }
}
