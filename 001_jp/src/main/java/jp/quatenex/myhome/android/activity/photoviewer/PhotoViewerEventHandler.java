package jp.quatenex.myhome.android.activity.photoviewer;

import jp.quatenex.myhome.android.model2.PostParams;

import unnamed.PostErrorCode;
import unnamed.PostErrorDialogs;
import unnamed.ApiException;
import unnamed.PostEventHandler;
import unnamed.PostUtils;
import unnamed.ThrottledToast;
import unnamed.TimeRange;

/**
 * Routes post errors for the viewer. Most of them become an error PostParams for the current post
 * and go through handleError, which sets the activity result.
 */
public final class PhotoViewerEventHandler extends PostEventHandler {
    PhotoViewerActivity activity;
    private ViewerMode mode;

    public PhotoViewerEventHandler(PhotoViewerActivity activity, ThrottledToast toast,
            ViewerMode mode) {
        super(activity, toast, null);
        this.activity = activity;
        this.mode = mode;
    }

    @Override
    public final void onPostError(ApiException result) {
        handleResult(result);
    }

    @Override
    public final void onPostErrorWithDialog(ApiException result) {
        handleResult(result);
        // Dismissing this dialog finishes the activity.
        PostErrorDialogs.show(this.activity, result, new ErrorDialogListener(this));
    }

    @Override
    public final void onPostErrorRetry(ApiException result) {
        handleResult(result);
    }

    @Override
    public final void onPostErrorDismiss(ApiException result) {
        handleResult(result);
    }

    /**
     * The error is applied to the post in place, then handled like any post update, which also
     * sets the activity result.
     */
    @Override
    public final void onPostErrorApplied(ApiException result) {
        PostUtils.applyErrorResult(this.activity.post, result);
        PostParams info = PostParams.fromPost(this.activity.post);
        this.activity.handleUpdatedPost(info);    
    }

    @Override
    public final void onTimeRangeError(TimeRange timeRange) {
        PostErrorDialogs.show(this.activity, timeRange, null);
    }

    @Override
    public final void onPostErrorOverlay(ApiException result) {
        PostErrorDialogs.show(this.context, result, true);
    }

    /**
     * In OVERLAY mode a load failure only shows a dialog. In any other mode the viewer moves to
     * LOADING_FAILED and nearby pages are redrawn.
     */
    @Override
    public final void onLoadException(Exception exception) {
    	switch(this.mode) {
    	case OVERLAY:
    		PostErrorDialogs.show(this.context, exception, true);
    		break;
    	default:
    		this.activity.viewState = ViewState.LOADING_FAILED;
            this.activity.adapter.refreshAround();
            break;
    	}
    }

    /**
     * Keyed by post.message so that the postKey check in handleError matches this post.
     */
    private void handleResult(ApiException result) {
        PostParams info = PostParams.createError(this.activity.post.message, this.activity.post.title,
                PostErrorCode.of(result.code), result.getMessage());
        this.activity.handleError(info);
    }
}
