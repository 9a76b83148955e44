package jp.quatenex.line.barato.activity.chathistory;

import android.view.View;

/**
 * The chat header's menu button: opens or closes the chat menu.
 */
final class RightButtonClickListener implements View.OnClickListener {

    final ChatHistoryHeaderController owner;

    RightButtonClickListener(ChatHistoryHeaderController owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        owner.toggleMenu();
    }
}
