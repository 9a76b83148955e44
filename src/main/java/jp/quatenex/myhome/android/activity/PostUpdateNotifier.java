package jp.quatenex.myhome.android.activity;

import android.app.Activity;
import android.content.Intent;

import jp.quatenex.myhome.android.model2.Post;
import jp.quatenex.myhome.android.model2.PostParams;

import unnamed.PostErrorCode;

/**
 * Tells the screen that opened a post what became of it: the activity's result carries the changed
 * post, or the error that ended it, as PostParams.
 */
public final class PostUpdateNotifier {

    private PostUpdateNotifier() {
    }

    public static void notifyPostUpdated(Activity activity, Post post) {
        setResult(activity, PostParams.fromPost(post));
    }

    public static void notifyError(Activity activity, String homeId, String postId, PostErrorCode errorCode, String message) {
        setResult(activity, PostParams.createError(postId, homeId, errorCode, message));
    }

    private static void setResult(Activity activity, PostParams params) {
        Intent intent = new Intent();
        PostParams.attachTo(intent, params);
        activity.setResult(Activity.RESULT_OK, intent);
    }
}
