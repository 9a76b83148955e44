/*
 * Posts the activity's post to each chat id in the set, then hands the result to
 * FinishAfterAddRunnable through runOnUiThread. The exception passed on is null when every post
 * went through.
 */
package jp.quatenex.line.barato.activity.selectchat;

import java.util.Iterator;
import java.util.Set;

import jp.quatenex.line.barato.model.ChatSummary;

import unnamed.MyHomeService;

final class AddMembersRunnable implements Runnable {

    final SelectChatInnerActivity activity;
    final Set items;

    AddMembersRunnable(SelectChatInnerActivity activity, Set items) {
        this.activity = activity;
        this.items = items;
    }

    @Override
    public final void run() {
        Exception exception;
        Iterator it = items.iterator();
        exception = null;
        while (it.hasNext()) {
            String s = (String) it.next();
            // Ids that ChatSummary.isPrivate accepts are skipped and never posted to.
            if (ChatSummary.isPrivate(s)) {
                continue;
            }
            try {
                MyHomeService.sendPostToTalk(activity.postId, s);
            } catch (Exception exception2) {
                // The first failure ends the loop, so ids after it are not posted to and only that
                // exception is reported.
                exception = exception2;
                break;
            }
        }
        // Also reached with an empty set, where the null exception leads straight to the success
        // path.
        activity.runOnUiThread(new FinishAfterAddRunnable(this, exception));
    }
}
