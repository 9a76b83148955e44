/*
 * Implements the FriendActionMenu hooks for a friend-list entry, routing profile, block and delete
 * to owner.friendList and starting free calls from its activity.
 */
package jp.quatenex.line.barato.activity.friendlist;

import android.content.Context;

import jp.quatenex.line.barato.freecall.FreeCallActivity;

import unnamed.AlertDialogBuilder;
import unnamed.ChatInfo;
import unnamed.VoipInfo;

final class BlockFriendAction extends FriendActionMenu
{
	final FriendListScreen owner;
	final ChatInfo friend;
	final String friendId;

	/**
	 * serverFriend goes to the superclass, while localFriend is the one later blocked or deleted.
	 */
	BlockFriendAction(FriendListScreen owner, Context context, ChatInfo serverFriend,
		String friendId, ChatInfo localFriend)
	{
		super(context, serverFriend);
		this.owner = owner;
		this.friendId = friendId;
		friend = localFriend;
	}

	@Override
	protected void startFreeCall()
	{
		// When a call is already in progress, a dialog is shown and BlockFriendCallListener
		// handles its positive button instead of a new call starting here.
		if (VoipInfo.isOnCalling())
		{
			new AlertDialogBuilder(owner.friendList.activity).setMessage(owner.friendList.activity.getString(0x7f070b60)).setPositiveButton(owner.friendList.activity.getString(0x7f070454), new BlockFriendCallListener(this)).show();
			return;
		} else
		{
			owner.friendList.activity.startActivity(FreeCallActivity.buildCallIntent(owner.friendList.activity, friendId, false));
			return;
		}
	}

	@Override
	protected void openProfile()
	{
		owner.friendList.showProfile(friendId);
	}

	@Override
	protected void confirmBlock()
	{
		owner.friendList.blockFriend(friend);
	}

	@Override
	protected void confirmDelete()
	{
		owner.friendList.deleteFriend(friend);
	}



}
