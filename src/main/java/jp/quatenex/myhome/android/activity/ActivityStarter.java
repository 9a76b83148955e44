package jp.quatenex.myhome.android.activity;

import android.app.Activity;
import android.content.Intent;

import jp.quatenex.myhome.android.activity.postend.PostEndActivity;
import jp.quatenex.myhome.android.model.GroupSourceType;
import jp.quatenex.myhome.android.model2.Post;

/**
 * Opens the timeline's screens for a result.
 */
public final class ActivityStarter {

    /**
     * Opens a post's own screen. With clickComment the comment field gets the keyboard once. The
     * post screen keeps no use for negative, which is accepted for the callers' sake.
     */
    public static void startPostActivity(Activity activity, int requestCode, Post post, boolean clickComment,
            int negative, GroupSourceType sourceType) {
        Intent intent = new Intent(activity, PostEndActivity.class);
        intent.putExtra("post", post);
        intent.putExtra("interactive", clickComment);
        intent.putExtra("sourceType", (sourceType == null ? GroupSourceType.UNDEFINED : sourceType).name());
        activity.startActivityForResult(intent, requestCode);
    }
}
