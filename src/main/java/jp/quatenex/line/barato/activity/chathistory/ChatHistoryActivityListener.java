/*
 * Links ResultCallbackListener results back to ChatHistoryActivity. On completion or failure it
 * posts the activity's refresh task to the activity's handler, unless the result is the activity's
 * activeCallback.
 */
package jp.quatenex.line.barato.activity.chathistory;

import unnamed.ResultCallbackListener;
import unnamed.ResultCallback4;

final class ChatHistoryActivityListener implements ResultCallbackListener {
    final ChatHistoryActivity activity;

    ChatHistoryActivityListener(ChatHistoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onCompleted(ResultCallback4 result) {
        // Both outcomes use the same identity check, so a result that equals activeCallback never
        // triggers a refresh.
        if (activity.activeCallback != result) {
            activity.handler.post(activity.refreshTask);
        }
    }

    @Override
    public final void onFailed(ResultCallback4 result) {
        if (activity.activeCallback != result) {
            activity.handler.post(activity.refreshTask);
        }
    }
}
