/*
 * Opens a profile for a mid held as a plain String tag on the clicked view. It resolves an intent
 * through RemoteAccessClient for the activity's group and falls back to a direct profile intent
 * when none is returned.
 */
package jp.quatenex.linealbum.android.activity.album;

import android.content.Intent;
import android.view.View;

import jp.quatenex.line.barato.ApplicationHolder;
import jp.quatenex.line.barato.activity.profiledialog.ProfileDirectActivity;
import jp.quatenex.line.barato.common.access.remote.RemoteAccessClient;

final class AlbumProfileTagClickListener
    implements android.view.View.OnClickListener
{

    final AlbumDetailActivity activity;

    @Override
    public final void onClick(View view)
    {
        // This differs from the UserModel-based listeners only in the tag type; a tag that is not
        // a String throws on the cast.
        String s = (String)view.getTag();
        Intent intent1 = RemoteAccessClient.getInstance().resolveIntent(s, activity.groupId);
        Intent intent = intent1;
        if(intent1 == null)
            intent = ProfileDirectActivity.createDirectIntent(ApplicationHolder.getApplication(), s);
        if(intent != null)
            activity.startActivity(intent);
    }

    AlbumProfileTagClickListener(AlbumDetailActivity albumdetailactivity)
    {
        super();
        activity = albumdetailactivity;
    }
}
