package jp.quatenex.myhome.android.activity;

import android.app.Activity;
import android.content.DialogInterface;

import jp.quatenex.line.barato.activity.profiledialog.ProfileDialog;
import jp.quatenex.myhome.android.model.User;
import jp.quatenex.myhome.android.model2.Post;

import unnamed.ContactDao;

/**
 * Opens the profile of a user tapped in a post: the profile dialog for a friend, otherwise nothing,
 * and the callback hears which it was.
 */
public final class ProfileNavigator {

    private ProfileNavigator() {
    }

    public static void showProfile(Activity activity, User user, Post post, final ActionCallback callback) {
        if (activity.isFinishing() || ContactDao.findRegisteredByMid(user.userId) == null) {
            callback.onResult(false, null);
            return;
        }
        final ProfileDialog dialog = ProfileDialog.newFriendDialog(activity, user.userId);
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface d) {
                callback.onResult(true, dialog);
            }
        });
        dialog.show();
    }

    public static void showProfileDialog(Activity activity, User user, Post post, ActionCallback callback) {
        showProfile(activity, user, post, callback);
    }

    public static void openProfileDialog(Activity activity, User user, Post post, ActionCallback callback) {
        showProfile(activity, user, post, callback);
    }

    public static void openProfile(Activity activity, User user, Post post, ActionCallback callback) {
        showProfile(activity, user, post, callback);
    }

    /** The profile of the home's owner, shown from the home screen. */
    public static void openProfile(Activity activity, User user, String homeMid) {
        if (!activity.isFinishing()) {
            ProfileDialog.newMyHomeDialog(activity, homeMid).show();
        }
    }
}
