package jp.quatenex.line.barato.activity.chathistory;

import jp.quatenex.line.barato.activity.chathistory.richmenu.RichMenuCallback;
import unnamed.BuddyDetailDto;

/**
 * The official account's rich menu, as the input bar handles it: a tapped text is sent like a
 * typed one, an opened link closes the input's panels, and new menu details show the menu again.
 */
final class ChatRichMenuCallback implements RichMenuCallback {

    final ChatInputController controller;

    ChatRichMenuCallback(ChatInputController controller) {
        this.controller = controller;
    }

    @Override
    public final void onLinkOpened() {
        controller.closeInputPanels();
    }

    @Override
    public final void onFailed() {
        controller.resetAutoRichMenu();
    }

    @Override
    public final void onInfoLoaded(BuddyDetailDto info) {
        controller.activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                controller.refreshRichMenu();
            }
        });
    }

    @Override
    public final void onSendMessage(String text) {
        if (controller.listener != null && text != null) {
            controller.listener.onSendText(text);
        }
    }
}
