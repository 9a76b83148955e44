package jp.quatenex.line.barato.activity.chathistory;

import unnamed.Buddy;
import unnamed.BuddyDetailDao;
import unnamed.BuddyDetailDto;

/**
 * Reads the official account's stored details, whose notice the chat shows, and updates the
 * header with them.
 */
final class BuddyNoticeTask implements Runnable {

    final ChatHistoryHeaderController controller;
    final Buddy buddy;

    BuddyNoticeTask(ChatHistoryHeaderController controller, Buddy buddy) {
        this.controller = controller;
        this.buddy = buddy;
    }

    @Override
    public final void run() {
        BuddyDetailDto detail = BuddyDetailDao.getBuddyDetail(buddy.getProfileId());
        ChatHistoryState state = ChatHistoryManager.getState();
        if (detail != null && state != null) {
            state.latestMessage = detail;
            controller.postChatUpdate(new ChatUpdateEvent(state));
        }
    }
}
