package jp.quatenex.myhome.android.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.DialogInterface;

import jp.quatenex.line.barato.R;
import jp.quatenex.line.barato.util.BackgroundExecutor;
import jp.quatenex.myhome.android.model.User;

/** "Follow" in the confirmation: follows the user behind a progress dialog. */
final class FollowClickListener implements DialogInterface.OnClickListener {
    final Activity activity;
    final User user;
    final String postId;

    FollowClickListener(Activity activity, User user, String postId) {
        this.activity = activity;
        this.user = user;
        this.postId = postId;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        ProgressDialog progress = new ProgressDialog(activity);
        progress.setMessage(activity.getString(R.string.loading));
        progress.setCancelable(false);
        progress.show();
        BackgroundExecutor.getExecutor().execute(new FollowUserTask(user, activity, null, null, progress));
    }
}
