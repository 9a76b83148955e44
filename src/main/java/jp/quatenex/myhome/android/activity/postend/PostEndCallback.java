/*
 * Routes API failures from the post detail screen's background tasks to the matching UI.
 * ApiErrorDispatcher calls one of the handler methods below. A load failure becomes an overlay, a
 * loading row or an inline message, depending on what the list already holds. Maintenance becomes
 * a dialog or an overlay, and the other error cases open an error dialog whose follow-ups go to
 * the ErrorResultListener passed in. The activity's adapter and overlay are read when a callback
 * fires, so they must exist by then.
 */
package jp.quatenex.myhome.android.activity.postend;

import jp.quatenex.myhome.android.model2.Post;

import unnamed.ApiException;
import unnamed.TimeRange;
import unnamed.ApiErrorDispatcher;
import unnamed.ErrorResultListener;
import unnamed.ApiErrorCallback;
import unnamed.ErrorMessages;
import unnamed.ErrorType;

public final class PostEndCallback implements ApiErrorCallback {
    final PostEndActivity activity;
    private final ErrorResultListener delegate;
    /**
     * Passed to the inline error message to decide whether a retry is offered; the short
     * constructor sets it to true.
     */
    private final boolean retryable;
    /**
     * When set, a load failure on a list that has not ended, or that has no comments, shows the
     * loading row instead of an error.
     */
    private final boolean clearOnError;
    private final boolean showAsDialog;
    private final int requestCode;

    /**
     * Short form: retryable true, clearOnError false and requestCode -1, so only showAsDialog and
     * the listener vary.
     */
    public PostEndCallback(PostEndActivity activity,
            boolean showAsDialog, ErrorResultListener delegate) {
        this(activity, true, showAsDialog, false, -1, delegate);
    }

    public PostEndCallback(PostEndActivity activity, boolean retryable,
            boolean showAsDialog, boolean clearOnError, int requestCode,
            ErrorResultListener delegate) {

        this.activity = activity;
        this.delegate = delegate;
        this.retryable = retryable;
        this.clearOnError = clearOnError;
        this.showAsDialog = showAsDialog;
        this.requestCode = requestCode;
    }

    @Override
    public final void onException(Exception e) {

        Post post = activity.listAdapter.post;
        PostEndExtraInfoView infoView = activity.extraInfoView;
        // With no post loaded there is nothing to keep on screen, so the overlay retry view covers
        // the list. A disconnected or unstable network gets one message and any other error type
        // gets the other.
        if (post == null) {
            ErrorType errorType = ErrorMessages.getErrorType(e);
            boolean networkUnstable = (errorType == ErrorType.NETWORK_UNSTABLE || errorType == ErrorType.NETWORK_DISCONNECT);
            infoView.showRetryView(networkUnstable,
                    new PostEndRetryClickListener(this));
        } else if (clearOnError
                && (!activity.listAdapter.contentAdapter.ended
                || post.recentItems.size() <= 0)) {
            // Reached only with clearOnError set and either an unfinished list or no comments: the
            // empty view is dropped and the loading row is shown again.
            infoView.hideEmptyView();
            activity.listAdapter.setShowLoading(true);
            activity.setTranscriptMode2(false);
        } else {
            // Otherwise the post stays visible and the error is shown through the scroll helper.
            ApiErrorDispatcher.showErrorMessage(activity.scrollHelper, e, retryable);
        }
    }

    @Override
    public final void onMaintenance(TimeRange timeRange) {
        if (showAsDialog) {
            ApiErrorDispatcher.showMaintenanceDialog(activity, timeRange, delegate);
        } else {
            // The keyboard is hidden before the maintenance overlay replaces the content.
            activity.hideKeyboard();
            activity.extraInfoView.showPostView(timeRange);
        }
    }

    @Override
    public final void onPostError(ApiException result) {
        // Each of the remaining error cases opens an error dialog, and the delegate decides what
        // follows when it closes.
        ApiErrorDispatcher.showErrorDialog(activity, result, delegate);
    }

    @Override
    public final void onUpdateRequired(ApiException result) {
        // An update requirement shows the overlay's update view rather than a dialog.
        activity.extraInfoView.showUpdateView();
    }

    @Override
    public final void onPostDeleted(ApiException result) {
        ApiErrorDispatcher.showErrorDialog(activity, result, delegate);
    }

    @Override
    public final void onPostNotFound(ApiException result) {
        ApiErrorDispatcher.showErrorDialog(activity, result, delegate);
    }

    @Override
    public final void onPermissionDenied(ApiException result) {
        ApiErrorDispatcher.showErrorDialog(activity, result, delegate);
    }

    @Override
    public final void onUserBlocked(ApiException result) {
        ApiErrorDispatcher.showErrorDialog(activity, result, delegate);
    }

    @Override
    public final void onServerError(ApiException result) {
        ApiErrorDispatcher.showErrorDialog(activity, result, delegate);
    }
}
