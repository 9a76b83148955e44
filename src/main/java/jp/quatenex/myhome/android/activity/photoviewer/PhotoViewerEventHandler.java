/*
 * Turns API errors from post loading into viewer updates. Not-found, permission and blocked errors
 * become an error PostParams for the current post, passed to the activity's handleError. Deleted
 * posts do the same and also show an error dialog that closes the viewer when dismissed. Post
 * errors are applied to the post and fed back as an update, and maintenance and server errors show
 * dialogs. Other exceptions show a dialog in OVERLAY mode and otherwise mark the viewer
 * LOADING_FAILED.
 */
package jp.quatenex.myhome.android.activity.photoviewer;

import jp.quatenex.myhome.android.model2.PostParams;

import unnamed.PostErrorCode;
import unnamed.ApiErrorDispatcher;
import unnamed.BaseErrorHandler;
import unnamed.ApiException;
import unnamed.PostUtils;
import unnamed.ThrottledToast;
import unnamed.TimeRange;

public final class PhotoViewerEventHandler extends BaseErrorHandler {
    PhotoViewerActivity activity;
    private ViewerMode mode;

    public PhotoViewerEventHandler(PhotoViewerActivity activity, ThrottledToast toast,
            ViewerMode mode) {
        super(activity, toast, null);
        this.activity = activity;
        this.mode = mode;
    }

    @Override
    public final void onPostNotFound(ApiException result) {
        handleResult(result);
    }

    @Override
    public final void onPostDeleted(ApiException result) {
        handleResult(result);
        ApiErrorDispatcher.showErrorDialog(this.activity, result, new ErrorDialogListener(this));
    }

    @Override
    public final void onPermissionDenied(ApiException result) {
        handleResult(result);
    }

    @Override
    public final void onUserBlocked(ApiException result) {
        handleResult(result);
    }

    @Override
    public final void onPostError(ApiException result) {
        // The post is changed in place and rebuilt as PostParams, so the activity refreshes it and
        // reports it like a normal update.
        PostUtils.applyErrorResult(this.activity.post, result);
        PostParams info = PostParams.fromPost(this.activity.post);
        this.activity.handleUpdatedPost(info);    
    }

    @Override
    public final void onMaintenance(TimeRange timeRange) {
        ApiErrorDispatcher.showMaintenanceDialog(this.activity, timeRange, null);
    }

    @Override
    public final void onServerError(ApiException result) {
        ApiErrorDispatcher.showErrorDialog(this.context, result, true);
    }

    @Override
    public final void onException(Exception exception) {
    	switch(this.mode) {
    	case OVERLAY:
    		ApiErrorDispatcher.showErrorDialog(this.context, exception, true);
    		break;
    	default:
    		// Outside OVERLAY mode the failure shows on the pages, which reload to reflect
    		// LOADING_FAILED.
    		this.activity.viewState = ViewState.LOADING_FAILED;
            this.activity.adapter.reloadVisiblePages();
            break;
    	}
    }

    /**
     * The error is keyed by post.message, the value that handleError compares postKey against.
     */
    private void handleResult(ApiException result) {
        PostParams info = PostParams.createError(this.activity.post.message, this.activity.post.title,
                PostErrorCode.of(result.code), result.getMessage());
        this.activity.handleError(info);
    }
}
