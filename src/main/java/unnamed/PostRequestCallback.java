/*
 * Turns API failures from the photo viewer's comment tasks into UI reactions, one override per
 * error kind that BaseErrorHandler reports. Maintenance marks the host's list as failed with the
 * message. Server errors and other exceptions become a toast. A post error is applied to the
 * activity's post and passed on as updated params, and four other kinds share sendPost.
 */
package unnamed;

import jp.quatenex.myhome.android.activity.photoviewer.PhotoViewerActivity;
import jp.quatenex.myhome.android.model2.PostParams;

public final class PostRequestCallback extends BaseErrorHandler {
    private PhotoViewerActivity activity;
    CommentInputView host;

    public PostRequestCallback(CommentInputView host, PhotoViewerActivity activity, ThrottledToast toast) {
        // The toast passed here is kept by BaseErrorHandler and read back by the overrides as
        // this.toast.
        super(activity, toast, null);
        this.host = host;
        this.activity = activity;
    }

    @Override
    public final void onMaintenance(TimeRange error) {
        this.host.setLoadingState(LoadingState.LOADING_FAILED, error.getMessage());
    }

    @Override
    public final void onServerError(ApiException result) {
        ApiErrorDispatcher.showErrorMessage(this.toast, result, true);
    }

    @Override
    public final void onPostDeleted(ApiException result) {
        // Deleted, not found, denied and blocked all go through the same sendPost path.
        this.sendPost(result);
    }

    @Override
    public final void onPostNotFound(ApiException result) {
        this.sendPost(result);
    }

    @Override
    public final void onPermissionDenied(ApiException result) {
        this.sendPost(result);
    }

    @Override
    public final void onUserBlocked(ApiException result) {
        this.sendPost(result);
    }

    @Override
    public final void onPostError(ApiException result) {
        // The post is changed in place first, so fromPost builds the params from the already
        // updated post.
        PostUtils.applyErrorResult(this.activity.post, result);
        PostParams params = PostParams.fromPost(this.activity.post);
        this.activity.handleUpdatedPost(params);
    }

    @Override
    public final void onException(Exception exception) {
        ApiErrorDispatcher.showErrorMessage(this.toast, exception, true);
    }

    private void sendPost(ApiException result) {
        // The numeric code from the exception is mapped by PostErrorCode.fromCode; the activity
        // gets the error params before the dialog opens.
        PostParams params = PostParams.createError(this.activity.post.message, this.activity.post.title, PostErrorCode.fromCode(result.code), result.getMessage());
        this.activity.handleError(params);
        ApiErrorDispatcher.showErrorDialog(this.activity, result, null);
    }
}
