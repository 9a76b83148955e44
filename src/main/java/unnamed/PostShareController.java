/*
 * Starts a share of a post, either to the timeline through PostShareActivity or to a chat through
 * AccessManager's chat selection. share first checks whether the post has a valid official account
 * whose relation in shareInfo needs a step first. If the author is blocked or not a friend, it
 * shows a confirm dialog. That dialog's listener makes a request through AccessManager and, on
 * success, runs a ShareViaPostRunnable or ShareDirectRunnable, which read this controller's
 * fields. Otherwise the share starts at once.
 */
package unnamed;

import android.app.Activity;

import jp.quatenex.line.barato.common.access.AccessManager;
import jp.quatenex.myhome.android.activity.sharedlist.PostSharedListActivity;
import jp.quatenex.myhome.android.activity.write.PostShareActivity;
import jp.quatenex.myhome.android.model.GroupSourceType;
import jp.quatenex.myhome.android.model.UserInfo;
import jp.quatenex.myhome.android.model2.OfficialAccount;
import jp.quatenex.myhome.android.model2.Post;

public final class PostShareController
{
    final Activity activity;
    final Post post;
    final UserInfo shareInfo;
    final ShareResultCallback listener;
    final int shareMode;
    final int requestCode;
    final GroupSourceType postType;
    final GroupSourceType origin;

    public PostShareController(Activity activity, Post post, UserInfo shareInfo, int shareMode, int requestCode, GroupSourceType postType, ShareResultCallback listener, GroupSourceType origin)
    {
        this.activity = activity;
        this.post = post;
        this.shareInfo = shareInfo;
        this.listener = listener;
        this.shareMode = shareMode;
        this.requestCode = requestCode;
        this.postType = postType;
        this.origin = origin;
    }

    public final void shareToTimeline()
    {
        share(true);
    }

    public final void shareToOthers()
    {
        share(false);
    }

    public final void openSharedList()
    {
        // When opened from the shared-post list itself, this activity is finished instead of
        // starting another PostSharedListActivity.
        if(origin == GroupSourceType.SHAREDPOSTLIST)
            activity.finish();
        else
            PostSharedListActivity.start(activity, post, postType);
    }

    private void share(boolean isOurs)
    {
        Runnable shareRunnable;
        if(isOurs)
            shareRunnable = new ShareViaPostRunnable(this);
        else
            shareRunnable = new ShareDirectRunnable(this);
        Activity act = activity;
        String who = post.author.userId;
        OfficialAccount official = post.official;
        // shareInfo must be non-null for posts with a valid official account, and post.author must
        // be non-null in every case.
        UserInfo ui = shareInfo;
        ActionSheetDialog dialog;
        // Official accounts need to be friends and not blocked before sharing
        if(Validators.isValidValue(official))
        {
            if(ui.isBlocked)
            {
                // Blocked: the confirm button runs ShareDialogListener, which calls
                // rejectFriendRequest for the author and runs shareRunnable on success.
                dialog = new AlertDialogBuilder(act).setMessage(2131168034).setNegativeButton(2131166816, null).setPositiveButton(2131166982, new ShareDialogListener(who, act, shareRunnable, ui)).show();
            }
            else if (!ui.isFriend)
            {
                // Not a friend: the confirm button runs ShareConfirmListener, which sends a friend
                // request first.
                dialog = new AlertDialogBuilder(act).setMessage(2131166613).setNegativeButton(2131166816, null).setPositiveButton(2131166982, new ShareConfirmListener(ui, act, who, shareRunnable)).show();
            }
            else
            {
                dialog = null;
            }
        }
        else
        {
            dialog = null;
        }
        if(dialog == null)
        {
            // On this direct path listener.onShareResult is not called; only the runnables call
            // it.
            if(isOurs)
            {
                AppHelper.getInstance();
                PostShareActivity.startShare(activity, post, postType);
            } else
            {
                AccessManager.getService().startSelectChat(activity, post.author.userId, post.message, requestCode);
            }
        }
    }

}
