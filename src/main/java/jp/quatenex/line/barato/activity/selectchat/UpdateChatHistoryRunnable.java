/*
 * Loads the chat room for every entry of the selected map, then posts SendResultRunnable to the UI
 * thread to send the shared content. Keys are chat ids, and values hold the page each chat was
 * picked from.
 */
package jp.quatenex.line.barato.activity.selectchat;

import java.util.Map;
import java.util.Iterator;

import jp.quatenex.line.barato.activity.chathistory.ChatHistoryActivity;

final class UpdateChatHistoryRunnable implements Runnable {

    final SelectChatInnerActivity activity;
    final Map entries;

    UpdateChatHistoryRunnable(SelectChatInnerActivity activity, Map entries) {
        this.activity = activity;
        this.entries = entries;
    }

    @Override
    public final void run() {
        Iterator iterator = entries.entrySet().iterator();
        // The loop ends only when the iterator runs out, so an empty map goes straight to sending.
        do {
            if (!iterator.hasNext()) {
                break;
            }
            java.util.Map.Entry entry = (java.util.Map.Entry) iterator.next();
            String s = (String) entry.getKey();
            PageInfo tabselection = (PageInfo) entry.getValue();
            // Friend ids load as non-group rooms and group ids as group rooms; entries of any
            // other page type are skipped here.
            if (tabselection.pageType == PageType.FRIEND) {
                ChatHistoryActivity.chatBo.loadRoom(s, false, true);
            } else if (tabselection.pageType == PageType.GROUP) {
                ChatHistoryActivity.chatBo.loadRoom(s, true, true);
            }
        } while (true);
        // Sending starts only after every loadRoom call in the loop has returned.
        activity.runOnUiThread(new SendResultRunnable(this));
    }
}
