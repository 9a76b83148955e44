/*
 * Leaves the group home for its chat history. It builds a group or contact request from
 * postContext, records the current tab as a code, starts ChatHistoryActivity and then finishes
 * this activity.
 */
package jp.quatenex.line.barato.activity.grouphome;

import android.view.View;

import jp.quatenex.line.barato.activity.chathistory.ChatHistoryActivity;
import jp.quatenex.line.barato.activity.chathistory.ChatHistoryRequest;

final class ChatHistoryClickListener implements View.OnClickListener {
    final GroupHomeActivity activity;

    ChatHistoryClickListener(GroupHomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // Code 10 covers the note tab, a null tab and any other tab; the album tab gives 11 and
        // the member tab 12, so on the member tab setCount receives 12.
        int tabId = 10;
        // Before the group has loaded, the click does nothing.
        if (activity.postContext != null) {
            ChatHistoryRequest req =
                    activity.postContext.isGroup
                            ? ChatHistoryRequest.forGroup(activity.postContext.mid)
                            : ChatHistoryRequest.forContact(activity.postContext.mid);
            if (activity.tab != null) {
                switch (activity.tab) {
                case TAB_ALBUM:
                    tabId = 11;
                    break;
                case TAB_MEMBER:
                    tabId = 12;
                    break;
                default:
                    break;
                }
            }
            req.setCount(tabId);
            activity.startActivity(ChatHistoryActivity.createIntent(activity.context, req));
            activity.finish();
        }
    }
}
