package jp.quatenex.line.barato.activity.addfriend;

import android.content.Intent;
import android.view.View;

import jp.quatenex.line.barato.activity.profiledialog.ProfileDirectActivity;

/**
 * A tap on the icon of the user found by id opens that user's profile.
 */
final class ProfileClickListener implements View.OnClickListener {
    final FindFriendByUserIdTask task;
    final String mid;

    ProfileClickListener(FindFriendByUserIdTask task, String mid) {
        this.task = task;
        this.mid = mid;
    }

    @Override
    public final void onClick(View view) {
        Intent intent = ProfileDirectActivity.createIntent(task.activity, mid);
        if (intent != null) {
            task.activity.startActivity(intent);
        }
    }
}
