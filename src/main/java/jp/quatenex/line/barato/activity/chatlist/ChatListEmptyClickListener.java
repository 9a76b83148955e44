/*
 * Click handler for the zero view shown when the chat list is empty; the ChatExistence value
 * chosen in ChatListFragment.showState decides where the click leads.
 */
package jp.quatenex.line.barato.activity.chatlist;

import android.content.Intent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import jp.quatenex.line.barato.activity.addfriend.AddfriendActivity;
import jp.quatenex.line.barato.activity.choosemember.ChooseMemberActivity;

import unnamed.ProfileStore;

final class ChatListEmptyClickListener
  implements View.OnClickListener
{
  final ChatListFragment owner;
  final ChatExistence state;

  ChatListEmptyClickListener(ChatListFragment owner, ChatExistence state)
  {
    this.owner = owner;
    this.state = state;
  }

  public final void onClick(View paramView)
  {
    // For NOT_EXISTS_CHAT the member chooser opens, for NOT_EXISTS_CHAT_AND_CONTACT the add-friend
    // screen opens, and any other state does nothing.
    if (this.state == ChatExistence.NOT_EXISTS_CHAT) {
      // The member chooser receives a one-item list holding the user's own mid from ProfileStore.
      List friendList = new ArrayList();
      friendList.add(ProfileStore.getProfile().getMid());

      Intent i = ChooseMemberActivity.createDirectIntent(this.owner.context, friendList);
      this.owner.context.startActivity(i);
    }
    else if (this.state == ChatExistence.NOT_EXISTS_CHAT_AND_CONTACT) {
      this.owner.startActivity(new Intent(this.owner.context, AddfriendActivity.class));
    }
  }
}
