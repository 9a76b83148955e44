package jp.quatenex.myhome.android.activity.timeline;

import unnamed.CollectionUtils;
import unnamed.ErrorCallback;
import unnamed.ErrorClassifier;
import unnamed.ErrorDialogListener;
import unnamed.ErrorDispatcher;
import unnamed.ErrorType;
import unnamed.ApiException;
import unnamed.TimeRange;

/**
 * Routes timeline errors: the full error view while no posts are shown, otherwise a notice through
 * ErrorDispatcher, plus dialogs for request-type errors.
 */
public final class TimelineErrorCallback
    implements ErrorCallback
{
    TimelineController owner;
    private ErrorDialogListener callback;
    private boolean showError;
    private boolean onlyWhenActive;

    /**
     * showError is passed to notifyError; onlyWhenActive limits that notice to when the delegate
     * reports active; callback receives dialog events and may be null.
     */
    public TimelineErrorCallback(TimelineController timelineCtrl, boolean showError, boolean onlyWhenActive, ErrorDialogListener callback)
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
            ErrorType errorType = ErrorClassifier.classify(exception);
            boolean flag;
            // Only unstable and disconnected network errors set the flag passed to showError;
            // every other type clears it.
            if (errorType == ErrorType.NETWORK_UNSTABLE || errorType == ErrorType.NETWORK_DISCONNECT)
                flag = true;
            else
                flag = false;
            owner.extraInfoView.showError(flag, new RetryClickListener(this));
        }
    }

    public final void onException(Exception exception)
    {
        if (CollectionUtils.isEmpty(owner.adapter.delegate.getPosts()))
        {
            ErrorType errorType = ErrorClassifier.classify(exception);
            boolean flag;
            if (errorType == ErrorType.NETWORK_UNSTABLE || errorType == ErrorType.NETWORK_DISCONNECT)
                flag = true;
            else
                flag = false;
            owner.extraInfoView.showError(flag, new RetryClickListener2(this));
        } else
        if (owner.loadedOnce)
        {
            if (onlyWhenActive)
            {
                if (owner.adapter.delegate.isActive())
                {
                    ErrorDispatcher.notifyError(owner.dataHolder, exception, showError);
                }
            } else
            {
                ErrorDispatcher.notifyError(owner.dataHolder, exception, showError);
            }
        }
    }

    public final void onError(Exception exception)
    {
        onException(exception);
    }

    public final void onRequestError(ApiException posterrorresult)
    {
        // Request, server, not-found and forbidden errors update the empty-list view and show a
        // dialog; onError and onOtherError only show the dialog.
        handleError((Exception)posterrorresult);
        ErrorDispatcher.showErrorDialog(owner.activity, posterrorresult, callback);
    }

    public final void onUnavailable(ApiException posterrorresult)
    {
        // Shows the unavailable view whatever the list holds.
        owner.extraInfoView.showUnavailable();
    }

    public final void onTimeRange(TimeRange timerange)
    {
        // Shown when the list is empty or after any load has completed.
        if (CollectionUtils.isEmpty(owner.adapter.delegate.getPosts()) || owner.loadedOnce)
        {
            owner.extraInfoView.showTimeRange(timerange);
        }
    }

    public final void onServerError(ApiException posterrorresult)
    {
        handleError((Exception)posterrorresult);
        ErrorDispatcher.showErrorDialog(owner.activity, posterrorresult, callback);
    }

    public final void onNotFound(ApiException posterrorresult)
    {
        handleError((Exception)posterrorresult);
        ErrorDispatcher.showErrorDialog(owner.activity, posterrorresult, callback);
    }

    public final void onError(ApiException posterrorresult)
    {
        ErrorDispatcher.showErrorDialog(owner.activity, posterrorresult, callback);
    }

    public final void onForbidden(ApiException posterrorresult)
    {
        handleError((Exception)posterrorresult);
        ErrorDispatcher.showErrorDialog(owner.activity, posterrorresult, callback);
    }

    public final void onOtherError(ApiException posterrorresult)
    {
        ErrorDispatcher.showErrorDialog(owner.activity, posterrorresult, callback);
    }
}
