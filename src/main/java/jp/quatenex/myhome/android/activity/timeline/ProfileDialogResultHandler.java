/*
 * Handles the result of the profile dialog opened by onProfileClick. It always makes the tapped
 * view clickable again, undoing the setClickable(false) done before the dialog opened. When the
 * result flag is false and the captured visibility allows viewing that user id, it opens the
 * user's home with the TIMELINE source.
 */
package jp.quatenex.myhome.android.activity.timeline;

import android.view.View;

import jp.quatenex.line.barato.activity.profiledialog.ProfileDialog;
import jp.quatenex.myhome.android.activity.ActionCallback;
import jp.quatenex.myhome.android.activity.ActivityLauncher;
import jp.quatenex.myhome.android.model.GroupSourceType;
import jp.quatenex.myhome.android.model.User;
import jp.quatenex.myhome.android.model2.Visibility;

final class ProfileDialogResultHandler implements ActionCallback {
    TimelineItemListener owner;
    
    View view;
    User user;
    Visibility visibility;
    
    ProfileDialogResultHandler(TimelineItemListener owner, View view, User user, Visibility visibility)
    {
        this.owner = owner;
        this.view = view;
        this.user = user;
        this.visibility = visibility;
    }

    @Override
    public final void onResult(boolean flag, ProfileDialog profileDialog)
    {
        view.setClickable(true);
        if(!flag)
        {
            String userId = user.userId;
            if(visibility.canView(userId))
            {
                ActivityLauncher.startUserHome(owner.activity, user.userId, GroupSourceType.TIMELINE);
            }
        }
    }
}
