/*
 * Applies buddy-list load results to BuddyListActivity's views and data. Loaded items fill the
 * adapter or show the empty view. The missing-identifier error is treated as an empty list.
 * Refreshed items are saved to buddyStore, and the content is shown if the activity was still
 * loading. Failures produce an error dialog.
 */
package jp.quatenex.line.barato.activity.addfriend;

import android.view.View;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import jp.quatenex.line.barato.util.ErrorDialogs;

import unnamed.ErrorCode;
import unnamed.ServiceException;

final class BuddyListLoadCallback extends RequestCallback {

    final BuddyListActivity activity;

    BuddyListLoadCallback(BuddyListActivity activity) {
        this.activity = activity;
    }

    @Override
    protected final void onItemsLoaded(List buddies) {
        activity.progressView.setVisibility(View.GONE);
        // Null and empty lists both lead to the empty view; the progress view is hidden on both
        // paths.
        if (buddies != null && buddies.size() > 0) {
            if (activity.adapter != null) {
                // The adapter receives a copy, so later changes to the caller's list do not reach
                // it.
                List clone = new ArrayList();
                clone.addAll(buddies);
                activity.adapter.setBuddies(activity.listKey, clone);
            }
            activity.listView.setVisibility(View.VISIBLE);
            activity.listView.setSelection(0);
        } else {
            activity.showEmptyView();
        }
    }

    @Override
    protected final void onError(Exception error) {
        // NO_SUCH_IDENTITY_IDENFIER shows the empty view instead of the error view; any other
        // error, including a ServiceException with a different code, shows the error.
        if (error instanceof ServiceException && ((ServiceException) error).code.equals(ErrorCode.NO_SUCH_IDENTITY_IDENFIER)) {
            activity.showEmptyView();
        } else {
            activity.progressView.setVisibility(View.GONE);
            activity.showError();
            if (activity.errorView != null)
                activity.errorView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected final void onItemsRefreshed(List buddies) {
        // isLoading is read before the save, so showContent runs only if the activity was loading
        // when the refresh arrived.
        boolean fromInitialFetch = activity.isLoading();
        try {
            activity.buddyStore.save(buddies, activity.buddyFilter);
            activity.loaded = true;
            if (fromInitialFetch)
                activity.showContent();
        } catch (IOException e) {
            ErrorDialogs.createErrorDialog(activity.context, e, null);
            // After the dialog is shown, the IOException is turned into an unchecked
            // RuntimeException, which propagates out of the callback.
            throw new RuntimeException();
        }
    }

    @Override
    protected final void onFailure(Exception error) {
        boolean fromInitialFetch = activity.isLoading();
        ErrorDialogs.createErrorDialog(activity.context, error, null);
    }


}
