/*
 * Handles a tap on the add button of the search-by-id screen. Once a search has found a user, it
 * shows progress and asks the account manager to add that contact by the id the search used. The
 * request carries a fresh request number and a callback bound to the activity and that id.
 */
package jp.quatenex.line.barato.activity.addfriend;

import android.view.View;

import unnamed.AccountManager;
import unnamed.RequestSequence;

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
        // Does nothing until a search has found a user; lastUserId is the id it was found by.
        if (activity.targetUser != null)
        {
            AddFriendByUserIdActivity addFriendByUserIdActivity = activity;
            String userId = activity.lastUserId;
            addFriendByUserIdActivity.helper.showProgress();
            AccountManager.getInstance().addContactByNickname(RequestSequence.next(), userId, new AddFriendByUserIdCallback(addFriendByUserIdActivity, userId));
        }
    }
}
