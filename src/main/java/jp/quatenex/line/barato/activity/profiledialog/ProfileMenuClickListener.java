/*
 * Routes clicks in a group profile. A ProfileMenuItem tag picks group chat, album or note;
 * untagged views are told apart by id and open the member tab, the group picture or the note tab.
 * Every path, including unmatched items and ids, ends by dismissing the dialog, except a profile
 * header with no picture.
 */
package jp.quatenex.line.barato.activity.profiledialog;

import android.content.Intent;
import android.view.View;

import jp.quatenex.grouphome.android.view.GroupHomeTab;
import jp.quatenex.line.barato.R;
import jp.quatenex.line.barato.activity.chathistory.ChatHistoryActivity;
import jp.quatenex.line.barato.activity.chathistory.ChatHistoryRequest;
import jp.quatenex.line.barato.activity.grouphome.GroupHomeActivity;
import jp.quatenex.line.barato.activity.imageviewer.ImageViewerActivity;
import jp.quatenex.myhome.android.model.GroupSourceType;

final class ProfileMenuClickListener implements View.OnClickListener
{
	final ProfileDialog dialog;

	ProfileMenuClickListener(ProfileDialog dialog)
	{
		super();
		this.dialog = dialog;
	}

	@Override
	public final void onClick(View view)
	{
		Object tag = view.getTag();
		// A tag takes priority; the view id is checked only when the tag is not a ProfileMenuItem.
		if ((tag instanceof ProfileMenuItem))
		{
			switch ((ProfileMenuItem) tag)
			{
			case TALK_GROUP:
				// These branches dereference groupInfo, so it must be non-null when such a view is
				// clicked.
				Intent chat = ChatHistoryActivity.createIntent(dialog.context, ChatHistoryRequest.forGroup(this.dialog.groupInfo.getBuddyId()));
				dialog.context.startActivity(chat);
				break;
			case GROUP_ALBUM:
				Intent album = GroupHomeActivity.createIntent(dialog.context, dialog.groupInfo.getBuddyId(), true, GroupHomeTab.TAB_ALBUM, GroupSourceType.LINE_PROFILE);
				dialog.context.startActivity(album);
				break;
			case GROUP_NOTE:
				Intent note = GroupHomeActivity.createIntent(dialog.context, dialog.groupInfo.getBuddyId(), true, GroupHomeTab.TAB_NOTE, GroupSourceType.LINE_PROFILE);
				dialog.context.startActivity(note);
				break;
			default:
				break;
			}
		} else
		{
			switch (view.getId())
			{
			// The friend-list and group-info buttons both open the member tab.
			case R.id.btn_to_friend_list:
			case R.id.btn_to_group_info:
				Intent note = GroupHomeActivity.createIntent(dialog.context, dialog.groupInfo.getBuddyId(), true, GroupHomeTab.TAB_MEMBER, GroupSourceType.LINE_PROFILE);
				dialog.context.startActivity(note);
				break;
			case R.id.profile_header:
				// Without a group picture, this returns before dismiss and the dialog stays open.
				if (this.dialog.groupInfo.getImageUrl() != null)
				{
					ImageViewerActivity.startViewerForRequest(dialog.context, this.dialog.groupId);
					break;
				}
				return;
			// The cover also opens the note tab, but with LINE_PROFILE_COVER as its source.
			case R.id.profile_cover:
				Intent intent = GroupHomeActivity.createIntent(dialog.context, dialog.groupInfo.getBuddyId(), true, GroupHomeTab.TAB_NOTE, GroupSourceType.LINE_PROFILE_COVER);
				dialog.context.startActivity(intent);
				break;
			}
		}
		this.dialog.dismiss();
	}
}
