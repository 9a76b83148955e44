/*
 * Implements the ApiErrorCallback that ApiErrorDispatcher.dispatch reports a single failure to, so
 * each caller in this package builds a new instance per error. Which view shows the error depends
 * on state shared through the controller: whether the adapter holds posts, whether loadedOnce is
 * set and whether the read-more row is shown. The two flags and the listener come from the caller.
 * A refresh passes its own showRetry as showError, a fetch of older posts sets onlyWhenActive, and
 * post actions pass a TimelineActionListener that the error dialogs report to.
 */
package jp.quatenex.myhome.android.activity.timeline;

import unnamed.CollectionUtils;
import unnamed.ApiErrorCallback;
import unnamed.ApiErrorDispatcher;
import unnamed.ErrorMessages;
import unnamed.ErrorResultListener;
import unnamed.ErrorType;
import unnamed.ApiException;
import unnamed.TimeRange;

/**
 * Routes timeline errors: the full error view while no posts are shown, otherwise a notice through
 * ApiErrorDispatcher, plus dialogs for request-type errors.
 */
public final class TimelineErrorCallback
    implements ApiErrorCallback
{
    /**
     * Package-visible so RetryClickListener2 can reach the controller's loadPosts.
     */
    TimelineController owner;
    /**
     * Passed to every error dialog; it is null when the failure came from a refresh or from a
     * fetch of older posts.
     */
    private ErrorResultListener callback;
    /**
     * Forwarded unchanged as the last argument of showErrorMessage.
     */
    private boolean showError;
    /**
     * When set, notices for a non-empty list appear only while the adapter reports the read-more
     * row as shown.
     */
    private boolean onlyWhenActive;

    public TimelineErrorCallback(TimelineController timelineCtrl, boolean showError, boolean onlyWhenActive, ErrorResultListener callback)
    {
        this.showError = false;
        this.onlyWhenActive = false;
        owner = timelineCtrl;
        this.callback = callback;
        this.showError = showError;
        this.onlyWhenActive = onlyWhenActive;
    }

    // Shows the error view with a retry action while the timeline is still empty.
    private void handleError(Exception exception)
    {
        if (CollectionUtils.isEmpty(owner.adapter.delegate.getPosts()))
        {
            ErrorType errorType = ErrorMessages.getErrorType(exception);
            boolean flag;
            // A network-unstable or network-disconnect error passes true to showFailRetry; every
            // other error type passes false.
            if (errorType == ErrorType.NETWORK_UNSTABLE || errorType == ErrorType.NETWORK_DISCONNECT)
                flag = true;
            else
                flag = false;
            owner.extraInfoView.showFailRetry(flag, new RetryClickListener(this));
        }
    }

    public final void onException(Exception exception)
    {
        if (CollectionUtils.isEmpty(owner.adapter.delegate.getPosts()))
        {
            ErrorType errorType = ErrorMessages.getErrorType(exception);
            boolean flag;
            if (errorType == ErrorType.NETWORK_UNSTABLE || errorType == ErrorType.NETWORK_DISCONNECT)
                flag = true;
            else
                flag = false;
            owner.extraInfoView.showFailRetry(flag, new RetryClickListener2(this));
        } else
        if (owner.loadedOnce)
        {
            if (onlyWhenActive)
            {
                if (owner.adapter.delegate.isReadMoreShown())
                {
                    ApiErrorDispatcher.showErrorMessage(owner.dataHolder, exception, showError);
                }
            } else
            {
                ApiErrorDispatcher.showErrorMessage(owner.dataHolder, exception, showError);
            }
        }
    }

    public final void onError(Exception exception)
    {
        // Plain errors follow exactly the same routing as exceptions.
        onException(exception);
    }

    public final void onPostError(ApiException posterrorresult)
    {
        // Post, server, not-found and permission errors update the empty-list view and show a
        // dialog; deleted-post and blocked-user errors only show the dialog.
        handleError((Exception)posterrorresult);
        ApiErrorDispatcher.showErrorDialog(owner.activity, posterrorresult, callback);
    }

    public final void onUpdateRequired(ApiException posterrorresult)
    {
        // The update view is shown whatever the list holds, unlike the other handlers.
        owner.extraInfoView.showUpdate();
    }

    public final void onMaintenance(TimeRange timerange)
    {
        // Maintenance info is shown on an empty list, or on a non-empty one once loadedOnce is
        // set; a non-empty list before that point shows nothing.
        if (CollectionUtils.isEmpty(owner.adapter.delegate.getPosts()) || owner.loadedOnce)
        {
            owner.extraInfoView.showInfo(timerange);
        }
    }

    public final void onServerError(ApiException posterrorresult)
    {
        handleError((Exception)posterrorresult);
        ApiErrorDispatcher.showErrorDialog(owner.activity, posterrorresult, callback);
    }

    public final void onPostNotFound(ApiException posterrorresult)
    {
        handleError((Exception)posterrorresult);
        ApiErrorDispatcher.showErrorDialog(owner.activity, posterrorresult, callback);
    }

    public final void onPostDeleted(ApiException posterrorresult)
    {
        ApiErrorDispatcher.showErrorDialog(owner.activity, posterrorresult, callback);
    }

    public final void onPermissionDenied(ApiException posterrorresult)
    {
        handleError((Exception)posterrorresult);
        ApiErrorDispatcher.showErrorDialog(owner.activity, posterrorresult, callback);
    }

    public final void onUserBlocked(ApiException posterrorresult)
    {
        ApiErrorDispatcher.showErrorDialog(owner.activity, posterrorresult, callback);
    }
}
