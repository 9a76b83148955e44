package jp.quatenex.line.barato.activity.grouphome;

import unnamed.ApiErrorDispatcher;
import unnamed.ApiException;
import unnamed.HomeLoadListener;
import unnamed.TimeRange;

/**
 * Shows a failed group home request: a network or other failure as a short message, which a
 * failed load of the list (loadFailure) shows even when the same message was just shown; the
 * maintenance period and the server's errors as dialogs, whose closing the builder follows up.
 */
final class ErrorDialogListener implements HomeLoadListener {

    final GroupHomeActivity activity;
    final boolean loadFailure;
    final ErrorDialogBuilder builder;

    ErrorDialogListener(GroupHomeActivity activity, boolean loadFailure, ErrorDialogBuilder builder) {
        this.activity = activity;
        this.loadFailure = loadFailure;
        this.builder = builder;
    }

    @Override
    public void onLoadFailed(Exception e) {
        ApiErrorDispatcher.showErrorMessage(activity.toast, e, loadFailure);
    }

    @Override
    public void onLoadSuccess(TimeRange term) {
        ApiErrorDispatcher.showMaintenanceDialog(activity, term, builder);
    }

    @Override
    public void onItemLoaded(ApiException error) {
        showDialog(error);
    }

    @Override
    public void onUpdateStarted(ApiException error) {
        showDialog(error);
    }

    @Override
    public void onItemAdded(ApiException error) {
        showDialog(error);
    }

    @Override
    public void onItemEdited(ApiException error) {
        showDialog(error);
    }

    @Override
    public void onItemDeleted(ApiException error) {
        showDialog(error);
    }

    @Override
    public void onItemReloaded(ApiException error) {
        showDialog(error);
    }

    @Override
    public void onItemRead(ApiException error) {
        showDialog(error);
    }

    private void showDialog(ApiException error) {
        if (!activity.isFinishing()) {
            ApiErrorDispatcher.showErrorDialog(activity, error, builder);
        }
    }
}
