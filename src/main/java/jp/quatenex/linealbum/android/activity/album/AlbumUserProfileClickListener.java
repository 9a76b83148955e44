/*
 * Opens the profile of the UserModel tagged on the clicked view. It resolves the intent through
 * RemoteAccessClient for the activity's group and falls back to a direct profile intent when that
 * returns null. It matches AlbumMemberProfileClickListener except that it first clears the
 * activity's needsReload flag.
 */
package jp.quatenex.linealbum.android.activity.album;

import android.content.Intent;
import android.view.View;

import jp.quatenex.line.barato.ApplicationHolder;
import jp.quatenex.line.barato.activity.profiledialog.ProfileDirectActivity;
import jp.quatenex.line.barato.common.access.remote.RemoteAccessClient;
import jp.quatenex.linealbum.android.api.model.user.UserModel;

final class AlbumUserProfileClickListener
    implements android.view.View.OnClickListener
{

    final AlbumDetailActivity activity;

    @Override
    public final void onClick(View view)
    {
        // The flag is cleared before the cast and startActivity, so it is already false even if
        // the tag cast throws.
        activity.needsReload = false;
        UserModel usermodel = (UserModel)view.getTag();
        Intent intent1 = RemoteAccessClient.getInstance().resolveIntent(usermodel.mid, activity.groupId);
        Intent intent = intent1;
        if(intent1 == null)
            intent = ProfileDirectActivity.createDirectIntent(ApplicationHolder.getApplication(), usermodel.mid);
        if(intent != null)
            activity.startActivity(intent);
    }

    AlbumUserProfileClickListener(AlbumDetailActivity albumdetailactivity)
    {
        super();
        activity = albumdetailactivity;
    }
}
