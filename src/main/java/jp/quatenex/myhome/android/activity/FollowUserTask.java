package jp.quatenex.myhome.android.activity;

import android.app.Activity;
import android.app.ProgressDialog;

import jp.quatenex.myhome.android.model.User;
import jp.quatenex.myhome.android.model2.Post;

import unnamed.ConnectionManager;
import unnamed.ResultCallback5;

/**
 * Follows (adds as a friend) the author of a post. The callback hears the outcome on the main
 * thread; a failure also shows its reason and closes the progress, if one is given.
 */
final class FollowUserTask implements Runnable, ResultCallback5 {
    final User user;
    final Activity activity;
    final Post post;
    final UserActionCallback callback;
    final ProgressDialog progressDialog;

    FollowUserTask(User user, Activity activity, Post post, UserActionCallback callback) {
        this(user, activity, post, callback, null);
    }

    FollowUserTask(User user, Activity activity, Post post, UserActionCallback callback, ProgressDialog progressDialog) {
        this.user = user;
        this.activity = activity;
        this.post = post;
        this.callback = callback;
        this.progressDialog = progressDialog;
    }

    @Override
    public final void run() {
        ConnectionManager.getConnection().findAndAddContactsByMid(0, user.userId, null, this);
    }

    @Override
    public final void onSuccess(Object result) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
                if (callback != null) {
                    callback.onResult(true, null);
                }
            }
        });
    }

    @Override
    public final void onError(final Throwable error) {
        UserActionHelper.showErrorMessage(activity, user, error, progressDialog);
        if (callback != null) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    callback.onResult(false, error);
                }
            });
        }
    }
}
