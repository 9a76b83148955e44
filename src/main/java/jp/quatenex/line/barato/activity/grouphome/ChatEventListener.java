/*
 * Reloads the group home when an incoming operation's notification text equals the current home's
 * mid, passing 800 to loadGroup.
 */
package jp.quatenex.line.barato.activity.grouphome;

import unnamed.AppHelper;
import unnamed.EventListener;
import unnamed.Operation;

final class ChatEventListener implements EventListener {
    final GroupHomeActivity activity;

    ChatEventListener(GroupHomeActivity activity) {
        this.activity = activity;
    }

    /**
     * The event is ignored while the activity is finishing or before GroupLoadTask has set
     * postContext.
     */
    @Override
    public final void onEvent(Operation chat) {
        if (!activity.isFinishing() && activity.postContext != null) {
            String mid = AppHelper.getNotificationText(chat);
            if (mid != null && mid.equals(activity.postContext.mid)) {
                activity.loadGroup(800);
            }
        }
    }
}
