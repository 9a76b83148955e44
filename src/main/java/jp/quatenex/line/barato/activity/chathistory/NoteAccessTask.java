package jp.quatenex.line.barato.activity.chathistory;

import jp.quatenex.line.barato.common.access.ImageQuality;
import unnamed.AlbumAccessStore;

/**
 * Works out, away from the UI thread, whether the chat's right button still has something new to
 * show, and gives the header the result.
 */
final class NoteAccessTask implements Runnable {

    final ChatHistoryHeaderController controller;
    final ChatHistoryState state;

    NoteAccessTask(ChatHistoryHeaderController controller, ChatHistoryState state) {
        this.controller = controller;
        this.state = state;
    }

    @Override
    public final void run() {
        final ImageQuality level = AlbumAccessStore.getAccessLevel(state.getRoomId());
        controller.activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                controller.updateRightButtonNotice(state, level);
            }
        });
    }
}
