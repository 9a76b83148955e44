package jp.quatenex.myhome.android.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import jp.quatenex.myhome.android.activity.likeend.LikeEndActivity;
import jp.quatenex.myhome.android.activity.myhome.MyHomeActivity;
import jp.quatenex.myhome.android.activity.photoviewer.PhotoViewerActivity;
import jp.quatenex.myhome.android.activity.postend.PostEndActivity;
import jp.quatenex.myhome.android.activity.write.PostEditActivity;
import jp.quatenex.myhome.android.activity.write.PostShareActivity;
import jp.quatenex.myhome.android.activity.write.WriteParams;
import jp.quatenex.myhome.android.model.GroupSourceType;
import jp.quatenex.myhome.android.model2.Post;
import jp.quatenex.myhome.android.model2.PostParams;

import unnamed.PostErrorCode;
import unnamed.Validators;

/**
 * Opens the home screens (a user's home, a post, its photos, the post editor) and hands a post or
 * a post's error back to the screen that opened the current one.
 */
public final class ActivityLauncher {

    /** The request code a post screen is opened with; its result is the post, maybe changed. */
    public static final int REQUEST_POST_END = 60100;

    private ActivityLauncher() {
    }

    // ---- a user's home

    public static void startMyHome(Context context, String mid, GroupSourceType sourceType) {
        context.startActivity(MyHomeActivity.createIntent(context, mid, sourceType));
    }

    public static void startUserHome(Context context, String mid, GroupSourceType sourceType) {
        startMyHome(context, mid, sourceType);
    }

    public static void openHome(Context context, String mid, GroupSourceType sourceType) {
        startMyHome(context, mid, sourceType);
    }

    public static void openUserProfile(Context context, String mid, GroupSourceType sourceType) {
        startMyHome(context, mid, sourceType);
    }

    public static void launch(Context context, String mid, GroupSourceType sourceType) {
        startMyHome(context, mid, sourceType);
    }

    // ---- a post, its photos, its editor

    /** Who liked the post: its likes summary, tapped on the post's screen or a home, opens the likers' list. */
    public static void openPostDetail(Activity activity, Post post) {
        activity.startActivity(LikeEndActivity.createIntent(activity, post, GroupSourceType.UNDEFINED, false));
    }

    public static void startPostEnd(Activity activity, Post post) {
        openPostForResult(activity, REQUEST_POST_END, post, GroupSourceType.TIMELINE, false);
    }

    /** interactive opens the keyboard for a comment. */
    public static void openPostForResult(Activity activity, int requestCode, Post post, GroupSourceType sourceType,
            boolean interactive) {
        activity.startActivityForResult(PostEndActivity.createIntent(activity, post, false, interactive, sourceType),
                requestCode);
    }

    public static void launchPost(Activity activity, int requestCode, Post post, GroupSourceType sourceType,
            boolean interactive) {
        openPostForResult(activity, requestCode, post, sourceType, interactive);
    }

    /** The photo viewer at the photo index; photoOfLinkCard shows the post's link card photo. */
    public static void startForResult(Activity activity, int requestCode, Post post, boolean photoOfLinkCard, int index,
            GroupSourceType sourceType) {
        activity.startActivityForResult(PhotoViewerActivity.createIntent(activity, post, photoOfLinkCard, index, sourceType),
                requestCode);
    }

    /**
     * The editor of a post (edit), or the screen that shares it; the edited post comes back under
     * the request code. A post of a group's home is edited in group mode, as PostEditActivity does.
     */
    public static void startPostEditor(Activity activity, int requestCode, Post post, boolean edit, int postStatus,
            GroupSourceType sourceType) {
        if (!edit) {
            PostShareActivity.startShare(activity, post, sourceType);
            return;
        }
        WriteParams params = new WriteParams();
        params.mode = Validators.isValidValue(post.external) ? 'g' : 'm';
        params.title = post.title;
        params.visibility = sourceType;
        Intent intent = new Intent(activity, PostEditActivity.class);
        intent.putExtra("WP", params);
        intent.putExtra("post", post);
        activity.startActivityForResult(intent, requestCode);
    }

    // ---- results for the screen that opened this one

    /** The post, as this screen leaves it, is the result. */
    public static void setPostResult(Activity activity, Post post) {
        Intent data = new Intent();
        PostParams.attachTo(data, PostParams.fromPost(post));
        activity.setResult(Activity.RESULT_OK, data);
    }

    public static void reportPost(Activity activity, Post post) {
        setPostResult(activity, post);
    }

    public static void launch(Activity activity, Post post) {
        setPostResult(activity, post);
    }

    public static void finishWithPost(Activity activity, Post post) {
        setPostResult(activity, post);
        activity.finish();
    }

    /** The post (by key and title) could not be shown; the error is the result. */
    public static void setErrorResult(Activity activity, String postKey, String postTitle, PostErrorCode error,
            String message) {
        Intent data = new Intent();
        PostParams.attachTo(data, PostParams.createError(postKey, postTitle, error, message));
        activity.setResult(Activity.RESULT_OK, data);
    }

    public static void reportPostError(Activity activity, String postKey, String postTitle, PostErrorCode error,
            String message) {
        setErrorResult(activity, postKey, postTitle, error, message);
    }

    public static void showPostError(Activity activity, String postKey, String postTitle, PostErrorCode error,
            String message) {
        setErrorResult(activity, postKey, postTitle, error, message);
    }

    /** The post a writer's result carries (PostWriteActivity sets it as "post"), or null when it carries none. */
    public static Post getPostFromResult(Intent data) {
        return data != null ? (Post) data.getSerializableExtra("post") : null;
    }
}
