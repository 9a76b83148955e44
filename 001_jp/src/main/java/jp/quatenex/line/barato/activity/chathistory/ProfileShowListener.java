package jp.quatenex.line.barato.activity.chathistory;

import android.content.DialogInterface;

/**
 * Records that a member's profile popup was shown from the chat, by chat kind and friendship.
 */
final class ProfileShowListener implements DialogInterface.OnShowListener {
    final ChatHistoryActivity activity;
    final String userId;

    ProfileShowListener(ChatHistoryActivity activity, String userId) {
        this.activity = activity;
        this.userId = userId;
    }

    @Override
    public final void onShow(DialogInterface dialog) {
        ChatHistoryActivity.trackFriendPopup(userId);
    }
}
