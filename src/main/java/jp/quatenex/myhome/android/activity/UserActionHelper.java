/*
 * Drives following a user from a post. performAction applies eligibility checks and either reports
 * false to the caller's callback immediately or hands FollowUserTask to the background executor.
 * The confirmation dialog wires FollowClickListener to its positive button. Follow failures are
 * turned into a message by showErrorMessage and shown on the UI thread together with the supplied
 * progress dialog.
 */
package jp.quatenex.myhome.android.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.text.Html;
import android.text.Spanned;
import jp.quatenex.line.barato.ApplicationHolder;
import jp.quatenex.line.barato.util.ExecutorType;
import jp.quatenex.line.barato.util.BackgroundExecutor;
import jp.quatenex.myhome.android.model.User;
import jp.quatenex.myhome.android.model.UserType;
import jp.quatenex.myhome.android.model2.Post;
import unnamed.AlertDialogBuilder;
import jp.quatenex.line.barato.AppConfig;
import unnamed.BuddyListManager;
import unnamed.ChannelTokenProvider;
import unnamed.CollectionUtils;
import unnamed.ErrorCode;
import unnamed.ServiceException;
import org.apache.thrift.TException;



public final class UserActionHelper
{
    /**
     * Safe to call off the UI thread in the sense that only message selection happens here;
     * display and the progress dialog go to ShowErrorRunnable via runOnUiThread.
     */
    static void showErrorMessage(final Activity activity, final jp.quatenex.myhome.android.model.User user, final Throwable th, final ProgressDialog progressDialog)
    {
        String errorMessage;

        if (th == null) {
            errorMessage = activity.getString(2131166441);
        }
        else if (th instanceof ServiceException && ((ServiceException)th).code == ErrorCode.INVALID_STATE) {
            errorMessage = activity.getString(2131166441);
            final String mid = user.userId;
            BuddyListManager.getInstance().sync(null, mid);
        }
        else if (th instanceof ServiceException && ((ServiceException)th).code == ErrorCode.INVALID_MID) {
            errorMessage = activity.getString(2131166624);
        }
        else if (th instanceof TException) {
            errorMessage = ApplicationHolder.get().getString(2131166853);
        }
        else {
            errorMessage = ApplicationHolder.get().getString(2131166869);
        }

        activity.runOnUiThread(new ShowErrorRunnable(activity, errorMessage, progressDialog));
    }

    public static void performAction(final Activity activity, final User user,
            final Post post, UserActionCallback callback)
    {
        // Following is refused for an invalid or non-USER user, a post that disallows it, follow
        // disabled in settings, an id ChannelTokenProvider contains, or a related user per
        // isRelated.
        if (!user.isValid() || user.type != UserType.USER || !post.permissions.allowFollow
                || !AppConfig.getInstance().settings.followEnabled || ChannelTokenProvider.contains(user.userId)
                || isRelated(user, post)) {
            // Refusal is reported synchronously on the calling thread, with null as the second
            // argument.
            callback.onResult(false, null);
        }
        else {
            ExecutorType activityType = ExecutorType.BASEACTIVITY;
            // The follow request is queued on the shared executor and this method returns without
            // waiting for it.
            BackgroundExecutor.getExecutor().execute(new FollowUserTask(user, activity, post, callback));
        }
    }

    // Also reports true when the post data cannot be read.
    private static boolean isRelated(final User user, final Post post)
    {
        boolean result = true;
        try {
            // True only for an untagged post whose author is this user; a tagged post by the same
            // author returns false.
            if (CollectionUtils.isEmpty(post.permissions.tags) && post.author.userId.equals(user.userId)) {
                return result;
            }
            result = false;
        }
        catch (Exception ex) {}
        return result;
    }

    public static void showConfirmDialog(final Activity activity, final User user, final String postId)
    {
        // The display name fills two format arguments of the string resource, and the result is
        // parsed as HTML.
        final Spanned message = Html.fromHtml(activity.getString(2131166442, new Object[] { user.getDisplayName(), user.getDisplayName() }));
        new AlertDialogBuilder(activity)
            .setMessage(message)
            .setPositiveButton(2131167490, new FollowClickListener(activity, user, postId))
            .setNegativeButton(2131166003, null)
            .show();
    }
}
