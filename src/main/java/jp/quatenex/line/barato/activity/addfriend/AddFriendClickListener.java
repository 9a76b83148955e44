package jp.quatenex.line.barato.activity.addfriend;

import android.view.View;

import unnamed.ChatRoomType;

/**
 * The add button of the user-ID search result. An official account is fetched first, so that a
 * channel agreement can be asked for; any other user is added at once.
 */
final class AddFriendClickListener implements View.OnClickListener {

    final AddFriendByUserIdActivity activity;
    private final String mid;

    /** Adds the user whose mid is given. */
    AddFriendClickListener(AddFriendByUserIdActivity activity, String mid) {
        this.activity = activity;
        this.mid = mid;
    }

    /** Adds the user the last search found. */
    AddFriendClickListener(AddFriendByUserIdActivity activity) {
        this(activity, null);
    }

    @Override
    public final void onClick(View view) {
        String target = mid;
        ChatRoomType type = null;
        if (activity.targetUser != null) {
            if (target == null) {
                target = activity.targetUser.getMid();
            }
            type = activity.targetUser.getChatRoomType();
        }
        if (target == null) {
            return;
        }
        activity.helper.showProgress();
        if (type == ChatRoomType.OFFICIAL || type == ChatRoomType.LINE_AT || type == ChatRoomType.LINE_AT_OLD) {
            activity.loadProfile(target);
        } else {
            activity.requestUserIdLookup(target);
        }
    }
}
