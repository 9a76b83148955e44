/*
 * Closes a profile dialog opened from the buddy category list. A user action also adds the mid to
 * the activity's selectedMids, while a member action only closes the dialog.
 */
package jp.quatenex.line.barato.activity.addfriend;

import jp.quatenex.line.barato.activity.profiledialog.ProfileDialog;
import jp.quatenex.line.barato.activity.profiledialog.ProfileDialogCallback;

final class BuddyCategoryDialogCallback
    extends ProfileDialogCallback
{
	final BuddyCategoryItemClickListener owner;
	
	BuddyCategoryDialogCallback(BuddyCategoryItemClickListener owner)
	{
		this.owner = owner;
	}
	
	@Override
	protected final void onUserAction(ProfileDialog dialog, String mid)
	{
		dialog.dismiss();
		owner.activity.selectedMids.add(mid);
	}
	
	@Override
	protected final void onMemberAction(ProfileDialog dialog, String mid)
	{
		dialog.dismiss();
	}
}
