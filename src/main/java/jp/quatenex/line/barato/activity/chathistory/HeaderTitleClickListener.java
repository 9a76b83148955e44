package jp.quatenex.line.barato.activity.chathistory;

import android.view.View;

final class HeaderTitleClickListener implements View.OnClickListener {

    final ChatHistoryHeaderController controller;

    HeaderTitleClickListener(ChatHistoryHeaderController controller) {
        this.controller = controller;
    }

    @Override
    public final void onClick(View v) {
        ChatHistoryHeaderController.onHeaderTitleClicked(controller);
    }
}
