package jp.quatenex.line.barato.activity.chatlist;

import android.content.Intent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import jp.quatenex.line.barato.activity.addfriend.AddfriendActivity;
import jp.quatenex.line.barato.activity.choosemember.ChooseMemberActivity;

import unnamed.ProfileStore;

/**
 * The button of the empty chat list: with no chats it opens the member chooser to start one;
 * with no friends either it opens the add-friend screen.
 */
final class ZeroViewClickListener implements View.OnClickListener {
    final ChatListActivity owner;
    final ChatExistence state;

    ZeroViewClickListener(ChatListActivity owner, ChatExistence state) {
        this.owner = owner;
        this.state = state;
    }

    @Override
    public final void onClick(View view) {
        if (state == ChatExistence.NOT_EXISTS_CHAT_AND_CONTACT) {
            owner.startActivity(new Intent(owner.context, AddfriendActivity.class));
        } else {
            List friendList = new ArrayList();
            friendList.add(ProfileStore.getProfile());
            owner.context.startActivity(ChooseMemberActivity.createIntent(owner.context, friendList));
        }
    }
}
