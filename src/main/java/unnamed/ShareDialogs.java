/*
 * Puts a share action behind the friend checks used for official posts, for callers that only have
 * a Post and a Runnable. Either it shows a confirm dialog and returns it, with onDone running
 * later once the listener's request succeeds, or it runs onDone at once on the calling thread and
 * returns null. createShareDialog supplies default message ids.
 */
package unnamed;

import android.app.Activity;

import jp.quatenex.myhome.android.model.UserInfo;
import jp.quatenex.myhome.android.model2.Post;

public final class ShareDialogs
{

    public static ActionSheetDialog createShareDialog(Activity activity, Post post, Runnable onDone)
    {
        return createShareDialogWithText(activity, post, onDone, 2131168033, 2131166612);
    }

    /**
     * For a valid official post, asks to unblock (message blockedMessageId) or befriend (message notFriendMessageId) the author
     * first. When no prompt is needed, onDone runs at once and null is returned.
     */
    public static ActionSheetDialog createShareDialogWithText(Activity activity, Post post, Runnable onDone, int blockedMessageId, int notFriendMessageId)
    {
        Object obj;
        if(!Validators.isValidValue(post) || !Validators.isValidValue(post.official))
        {
            obj = null;
            onDone.run();
        } else
        {
            UserInfo userinfo = UserInfo.fromUser(post.author);
            if(userinfo == null)
            {
                obj = null;
                onDone.run();
            } else
            {
                // title holds the blocked message and message holds the not-friend message; both
                // are loaded before the user's state is checked.
                String title = activity.getString(blockedMessageId);
                String message = activity.getString(notFriendMessageId);
                String userId = post.author.userId;
                // Blocked is checked before not-friend; ShareRetryListener calls
                // rejectFriendRequest, while SharePermissionListener sends a friend request.
                if(userinfo.isBlocked)
                    obj = (new AlertDialogBuilder(activity)).setMessage(title).setNegativeButton(2131166816, null).setPositiveButton(2131166982, new ShareRetryListener(userId, activity, onDone, userinfo)).show();
                else
                if(!userinfo.isFriend)
                    obj = (new AlertDialogBuilder(activity)).setMessage(message).setNegativeButton(2131166816, null).setPositiveButton(2131166982, new SharePermissionListener(userinfo, activity, userId, onDone)).show();
                else
                {
                    obj = null;
                    onDone.run();
                }
            }
        }
        return ((ActionSheetDialog) (obj));

    }
}
