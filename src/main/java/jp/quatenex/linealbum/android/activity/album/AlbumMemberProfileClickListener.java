/*
 * Opens the profile of the user stored as the clicked view's tag. It first asks RemoteAccessClient
 * for an intent built from the user's mid and the activity's group. If that returns null, it falls
 * back to a direct profile intent, and it starts the intent only when one exists.
 */
package jp.quatenex.linealbum.android.activity.album;

import android.content.Intent;
import android.view.View;

import jp.quatenex.line.barato.ApplicationHolder;
import jp.quatenex.line.barato.activity.profiledialog.ProfileDirectActivity;
import jp.quatenex.line.barato.common.access.remote.RemoteAccessClient;
import jp.quatenex.linealbum.android.api.model.user.UserModel;

final class AlbumMemberProfileClickListener
    implements android.view.View.OnClickListener
{

    final AlbumDetailActivity activity;

    @Override
    public final void onClick(View view)
    {
        // The view tag must hold a UserModel, or the cast throws.
        UserModel usermodel = (UserModel)view.getTag();
        Intent intent1 = RemoteAccessClient.getInstance().resolveIntent(usermodel.mid, activity.groupId);
        Intent intent = intent1;
        if(intent1 == null)
            intent = ProfileDirectActivity.createDirectIntent(ApplicationHolder.getApplication(), usermodel.mid);
        if(intent != null)
            activity.startActivity(intent);
    }

    AlbumMemberProfileClickListener(AlbumDetailActivity albumdetailactivity)
    {
        super();
        activity = albumdetailactivity;
    }
}
