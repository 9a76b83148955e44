package jp.quatenex.line.barato.activity.simpleprofile;

import android.view.View;

/**
 * A tap on the list footer loads the next page again, e.g. after a failed load.
 */
final class ItemClickListener implements View.OnClickListener {
    final MessageListAdapter adapter;

    ItemClickListener(MessageListAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final void onClick(View view) {
        adapter.loadNextPage();
    }
}
