package jp.quatenex.line.barato.activity.selectchat;

import jp.quatenex.line.barato.activity.chathistory.ChatHistoryActivity;
import jp.quatenex.line.barato.activity.chathistory.ChatHistoryRequest;

import unnamed.LoadCallback;
import unnamed.MembershipInfo;

/**
 * The picked chat's members are known: the chat opens and the picker closes. If they cannot be
 * read, the picker says so and stays.
 */
final class ChatLoadedCallback implements LoadCallback {

    final SelectChatInnerActivity activity;

    ChatLoadedCallback(SelectChatInnerActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onLoaded(String chatId, MembershipInfo info) {
        activity.helper.hideProgress();
        if (activity.isFinishing()) {
            return;
        }
        activity.startActivity(ChatHistoryActivity.createIntent(activity, ChatHistoryRequest.forChat(chatId)));
        activity.finish();
    }

    @Override
    public final void onFailure(String chatId) {
        activity.helper.hideProgress();
        if (!activity.isFinishing()) {
            activity.showError(new IllegalStateException("chat not found: " + chatId));
        }
    }
}
