/*
 * Callbacks for a like row: a tap on a user and loading or clearing that user's avatar image.
 */
package jp.quatenex.myhome.android.activity.likeend;

import android.view.View;
import android.widget.ImageView;

import jp.quatenex.myhome.android.model.User;

public interface LikeUserListener {

	public void onUserClick(View clickedView, User user);
	public void loadAvatar(User user, ImageView thumbnailView);
	public void clearAvatar(ImageView thumbnailView);

}
