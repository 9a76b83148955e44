/*
 * Receives the result of the profile dialog opened from a post's profile tap. If the dialog did
 * not handle the tap and the viewer may see that user, it opens that user's profile. When the user
 * is the shown post's author and the screen came from MYHOME, it closes the screen instead. Any
 * dialog returned also gets the two analytics listeners.
 */
package jp.quatenex.myhome.android.activity.postend;

import android.view.View;

import jp.quatenex.line.barato.activity.profiledialog.ProfileDialog;
import jp.quatenex.myhome.android.activity.ActionCallback;
import jp.quatenex.myhome.android.activity.ActivityLauncher;
import jp.quatenex.myhome.android.model.GroupSourceType;
import jp.quatenex.myhome.android.model.User;
import jp.quatenex.myhome.android.model2.Post;
import jp.quatenex.myhome.android.model2.Visibility;

import unnamed.Validators;

// Referenced classes of package jp.quatenex.myhome.android.activity.postend:
//            FriendAddDialogListener, FriendPopupShowListener

final class FriendAddCallback
    implements ActionCallback
{

    final View view;
    final User user;
    final Post post;
    final Visibility info;
    final PostEndFeedListener feedListener;

    @Override
    public final void onResult(boolean handled, ProfileDialog profiledialog)
    {
        // Undoes the setClickable(false) done in PostEndFeedListener.onProfileClick before the
        // dialog opened.
        view.setClickable(true);
        if(!handled)
        {
            String s = user.userId;
            // Parsed as (official post and its author is this user) or the visibility allows this
            // user.
            boolean canOpen = Validators.isValidValue(post.official) && post.author.userId.equals(user.userId) || info.canView(s);
            if(canOpen)
            {
                // Same own-home rule as PostEndFeedListener.onOpenHome: a non-official post, the
                // user is the author of the post on screen, and the source is MYHOME.
                boolean isOwnHome = !Validators.isValidValue(post.official) && user.userId.equals(feedListener.postEndActivity.listAdapter.post.author.userId) && feedListener.postEndActivity.sourceType == GroupSourceType.MYHOME;
                if(isOwnHome)
                    feedListener.postEndActivity.finish();
                else
                    ActivityLauncher.openUserProfile(feedListener.activity, user.userId, GroupSourceType.MYHOME_END);
            }
        }
        if(profiledialog != null)
        {
            FriendAddDialogListener friendadddialoglistener = new FriendAddDialogListener(this);
            profiledialog.setCallback(friendadddialoglistener);
            FriendPopupShowListener friendpopupshowlistener = new FriendPopupShowListener(this);
            profiledialog.setOnShowListener(friendpopupshowlistener);
        }
    }

    FriendAddCallback(final PostEndFeedListener feedListener,final  View view,final  User user,final  Post post,final  Visibility visibility)
    {
        super();
        this.feedListener = feedListener;
        this.view = view;
        this.user = user;
        this.post = post;
        info = visibility;
    }
}
