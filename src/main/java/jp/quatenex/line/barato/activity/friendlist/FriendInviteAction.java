/*
 * Implements the FriendActionMenu hooks from any Context. Block and delete first show a
 * confirmation naming the friend, and the confirm listeners receive the owner, context, friend and
 * change listener. The profile opens through FriendProfileLauncher, and a free call starts
 * directly unless one is already active.
 */
package jp.quatenex.line.barato.activity.friendlist;

import android.content.Context;

import jp.quatenex.line.barato.common.view.DialogUtil;
import jp.quatenex.line.barato.freecall.FreeCallActivity;

import unnamed.AlertDialogBuilder;
import unnamed.ChatInfo;
import unnamed.FriendChangeListener;
import unnamed.VoipInfo;

final class FriendInviteAction extends FriendActionMenu
{
    /**
     * menuContext and menuFriend feed the superclass; the separate context and friend are the ones
     * these actions use.
     */
    FriendInviteAction(FriendProfileLauncher owner, Context menuContext, ChatInfo menuFriend, Context context, ChatInfo friend, FriendChangeListener action)
    {
      super(menuContext, menuFriend);
      this.owner = owner;
      this.context = context;
      this.friend = friend;
      this.action = action;
    }

    protected final void confirmBlock()
    {
      // The friend's display name fills the format argument of the confirmation string.
      DialogUtil.showConfirmDialog(context, null, context.getString(0x7f070b26, new Object[] { friend.getDisplayName() }), new BlockConfirmListener(owner, context, friend, action));
    }

    protected final void confirmDelete()
    {
      DialogUtil.showConfirmDialog(context, null, context.getString(0x7f0704e5, new Object[] { friend.getDisplayName() }), new DeleteConfirmListener(owner, context, friend, action));
    }

    protected final void openProfile()
    {
      FriendProfileLauncher.startProfile(context, friend.getId());
    }

    protected final void startFreeCall()
    {
      // During an ongoing call, a dialog is shown and FriendInviteCallListener handles its
      // positive button.
      if (VoipInfo.isOnCalling())
      {
        new AlertDialogBuilder(context).setMessage(context.getString(0x7f070b60)).setPositiveButton(context.getString(0x7f070454), new FriendInviteCallListener(this)).show();
        return;
      } else
      {
        context.startActivity(FreeCallActivity.buildCallIntent(context, friend.getId(), false));
        return;
      }
    }

    final Context context;
    final ChatInfo friend;
    final FriendChangeListener action;
    final FriendProfileLauncher owner;
  }
