/*
 * Base callback for profile-dialog events. Every hook is empty, so a subclass overrides only the
 * events it needs.
 */
package jp.quatenex.line.barato.activity.profiledialog;

public class ProfileDialogCallback
{
	protected void onUserAction(ProfileDialog dialog, String mid)
	{
	}

	protected void onGroupAction(ProfileDialog dialog, String groupId)
	{
	}

	protected void onMemberAction(ProfileDialog dialog, String userMid)
	{
	}

	protected void onDialogShown(ProfileDialog dialog)
	{
	}

	protected void onMidChanged(String groupId)
	{
	}

	protected void onDismissed()
	{
	}
}
