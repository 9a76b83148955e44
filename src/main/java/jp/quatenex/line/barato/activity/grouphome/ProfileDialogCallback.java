/*
 * Completion callback for the profile dialog that onProfileClick opens. It enables the tapped view
 * again, and when the dialog did not succeed it opens that user's home instead, unless that is the
 * home already shown or the visibility check refuses the user.
 */
package jp.quatenex.line.barato.activity.grouphome;

import android.view.View;

import jp.quatenex.line.barato.activity.profiledialog.ProfileDialog;
import jp.quatenex.myhome.android.activity.ActionCallback;
import jp.quatenex.myhome.android.activity.ActivityLauncher;
import jp.quatenex.myhome.android.model.GroupSourceType;
import jp.quatenex.myhome.android.model.User;
import jp.quatenex.myhome.android.model2.Visibility;

import unnamed.PostContext;

final class ProfileDialogCallback implements ActionCallback
{
	final PostActionHandler outer;

	final View view;

	final User user;

	final Visibility menuAction;

	ProfileDialogCallback(PostActionHandler outer, View view,
			User profile, Visibility action)
	{
		this.outer = outer;
		this.view = view;
		this.user = profile;
		this.menuAction = action;
	}

	@Override
	public final void onResult(boolean isSuccess, ProfileDialog profileDialog)
	{
		// Done first, so the view becomes clickable again on every result, including the early
		// return when there is no context.
		this.view.setClickable(true);
		if (!isSuccess)
		{
			PostContext context = this.outer.page.viewController.getPostContext();
			if (context == null)
			{
				return;
			}
			String userId = this.user.userId;
			if ((!this.user.userId.equals(context.homeId))
					&& (this.menuAction.canView(userId)))
			{

				ActivityLauncher.startMyHome(
						this.outer.activity,
						this.user.userId,
						GroupSourceType.GROUPHOME);
			}
		}
	}
}
