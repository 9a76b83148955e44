/*
 * Handles clicks on the footer's primary button by asking the activity to hide its panel with
 * setPanelVisible(false, -1).
 */
package jp.quatenex.line.barato.activity.chathistory;

import android.view.View;

final class FooterRefreshClickListener implements View.OnClickListener {
    final ChatHistoryFooter panel;

    FooterRefreshClickListener(ChatHistoryFooter panel) {
        this.panel = panel;
    }

    @Override
    public final void onClick(View view) {
        panel.activity.setPanelVisible(false, -1);
    }
}
