package jp.quatenex.line.barato.customview.friend;

import android.view.View;

/**
 * The row's right button reports the row's target id to the content click listener, as a tap on the thumbnail does.
 */
final class RightButtonClickListener implements View.OnClickListener {

    final FriendBasicRowView owner;

    RightButtonClickListener(FriendBasicRowView owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        if (owner.contentClickListener != null) {
            owner.contentClickListener.onContentClick(owner.targetId);
        }
    }
}
