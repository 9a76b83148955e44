package jp.quatenex.line.barato.activity.addfriend;

import android.view.View;

import unnamed.FriendRequestService;

final class AddFriendByUserIdClickListener implements View.OnClickListener
{
    final AddFriendByUserIdActivity activity;

    AddFriendByUserIdClickListener(AddFriendByUserIdActivity parent)
    {
        this.activity = parent;
    }

    @Override
    public final void onClick(View view)
    {
        // Does nothing until targetUser is set.
        if (activity.targetUser != null)
        {
            AddFriendByUserIdActivity addFriendByUserIdActivity = activity;
            String userId = activity.targetUser.getUserId();
            // The progress indicator is shown before the request, and the callback receives the
            // same userId.
            addFriendByUserIdActivity.helper.showProgress();
            FriendRequestService.getInstance().requestAddFriend(userId, new AddFriendByUserIdCallback(addFriendByUserIdActivity, userId));
        }
    }
}
