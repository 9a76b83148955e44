package jp.quatenex.line.barato.customview.friend;

import android.view.View;

/**
 * A tap on the row's thumbnail reports the row's target id to the content click listener.
 */
final class ThumbnailClickListener implements View.OnClickListener {
    final FriendBasicRowView row;

    ThumbnailClickListener(FriendBasicRowView row) {
        this.row = row;
    }

    @Override
    public final void onClick(View view) {
        if (row.contentClickListener != null) {
            row.contentClickListener.onContentClick(row.targetId);
        }
    }
}
