/*
 * Handles a chat history load. Every outcome hides the progress indicator, and only success opens
 * ChatHistoryActivity for the stored request.
 */
package jp.quatenex.line.barato.activity.selectchat;

import jp.quatenex.line.barato.activity.chathistory.ChatHistoryActivity;
import jp.quatenex.line.barato.activity.chathistory.ChatHistoryRequest;
import jp.quatenex.line.barato.common.access.LoadCallback;

final class ChatHistoryCallback implements LoadCallback {

    final SelectChatInnerActivity activity;
    final ChatHistoryRequest request;

    ChatHistoryCallback(SelectChatInnerActivity activity, ChatHistoryRequest request) {
        this.activity = activity;
        this.request = request;
    }

    @Override
    public final void onSuccess() {
        activity.helper.hideProgress();
        // On success the history screen is started, and this activity then finishes so it does not
        // stay in the back stack.
        activity.startActivity(ChatHistoryActivity.createIntent(activity, request));
        activity.finish();
    }

    @Override
    public final void onError(Exception exception) {
        activity.helper.hideProgress();
        activity.showError(exception);
    }

    /**
     * A cancelled load only hides progress, shows no error and leaves this screen open.
     */
    @Override
    public final void onCancel() {
        activity.helper.hideProgress();
    }
}
