/*
 * Handles actions on a like row. A tap on a user opens the profile through ProfileNavigator, with
 * ProfileDialogCallback handling the result, and avatar loading and clearing are passed to the
 * image helpers.
 */
package jp.quatenex.myhome.android.activity.likeend;

import android.view.View;
import android.widget.ImageView;

import jp.quatenex.myhome.android.activity.ProfileNavigator;
import jp.quatenex.myhome.android.model.User;

import unnamed.BaseImageFactory;
import unnamed.MyHomeImageLoader;
import unnamed.Validators;

final class UserViewListener implements LikeUserListener {

	final LikeEndActivity activity;
	
	UserViewListener(LikeEndActivity likeEndActivity) {
		activity = likeEndActivity;
	}

	@Override
	public final void onUserClick(View clickedView, User user) {
		if (Validators.isValidValue(user) && Validators.isValidValue(user.userId)) {
			// Disabled until ProfileDialogCallback.onResult enables it again, so repeated taps
			// cannot open the profile more than once; users without a valid userId are ignored.
			clickedView.setClickable(false);
			ProfileNavigator.showProfile(activity, user, activity.post, new ProfileDialogCallback(this, clickedView, user));
		}
	}

	@Override
	public final void clearAvatar(ImageView thumbnailView) {
		BaseImageFactory.releaseDrawable(thumbnailView);
	}

	@Override
	public final void loadAvatar(User user, ImageView thumbnailView) {
		MyHomeImageLoader.loadUserThumbnail(thumbnailView, user);
	}
}
