/*
 * Forwards a content click from a recommend row to the adapter's handler as message what 0 with
 * the content id in obj. It does nothing if the adapter has no handler.
 */
package jp.quatenex.line.barato.activity.addfriend;

import android.os.Message;

import jp.quatenex.line.barato.customview.friend.ContentClickListener;

/**
 * Event listener for List items.
 *
 */
final class RecommendContentClickListener implements ContentClickListener {
    final RecommendListAdapter adapter;

    RecommendContentClickListener(final RecommendListAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final void onContentClick(final String contentId) {
        if (adapter.handler != null) {
            Message msg = adapter.handler.obtainMessage(0, 0, 0, contentId);
            adapter.handler.sendMessage(msg);
        }
    }
}
