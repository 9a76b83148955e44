/*
 * Serves as the ErrorResultListener that the delete, hide and submit tasks pass to
 * PostEndCallback; every follow-up except a status change goes through handleError.
 */
package jp.quatenex.myhome.android.activity.postend;

import android.content.DialogInterface;

import jp.quatenex.myhome.android.activity.PostUpdateNotifier;
import jp.quatenex.myhome.android.activity.timeline.TimelineDataCache;
import jp.quatenex.myhome.android.model2.Post;

import unnamed.PostErrorCode;
import unnamed.ApiException;
import unnamed.ErrorResultHandler;
import unnamed.PostUtils;

/**
 * Closing an error dialog, and every follow-up that its code asks for, reports the error to other
 * screens and closes the activity. Only a post status change keeps the screen open.
 */
public final class PostEndErrorHandler extends ErrorResultHandler {
    private PostEndActivity activity;

    public PostEndErrorHandler(PostEndActivity activity) {
        
        this.activity = activity;
    }

    @Override
    public final void onPostNotFound(ApiException e) {
        handleError(e);
    }

    @Override
    public final void onDialogDismissed(DialogInterface dialog, ApiException e) {
        handleError(e);
    }

    @Override
    public final void onHomeUnavailable(ApiException e) {
        handleError(e);
    }

    @Override
    public final void onReloadRequested(ApiException e) {
        handleError(e);
    }

    @Override
    public final void onPostStatusChanged(ApiException e) {
        // A status change applies the error result to the current post and rebinds it, so the new
        // state is shown in place.
        Post post = activity.listAdapter.post;
        PostUtils.applyErrorResult(post, e);
        activity.bindPost(post, null);
    }

    /**
     * The exception's code is mapped with PostErrorCode.fromCode and sent, with the exception's
     * message, to other screens and to the timeline cache under the group and post ids; finish
     * comes only after both are told.
     */
    private void handleError(ApiException e) {
        PostUpdateNotifier.notifyError(activity, activity.postEndState.groupId, activity.postEndState.postId, PostErrorCode.fromCode(e.code), e.getMessage());
        TimelineDataCache.getInstance().putError(PostErrorCode.fromCode(e.code), activity.postEndState.groupId, activity.postEndState.postId, activity.sourceType, e.getMessage());
        activity.finish();
    }
}
