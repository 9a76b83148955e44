package jp.quatenex.line.barato.activity.grouphome;

import unnamed.ApiException;
import unnamed.ErrorResultHandler;

/**
 * What follows a group home error dialog once it is closed: a deleted post or changed post
 * settings load the posts again, a changed access loads the home again, and a home that is gone
 * closes the screen.
 */
final class ErrorDialogBuilder extends ErrorResultHandler {

    final GroupHomeActivity activity;

    ErrorDialogBuilder(GroupHomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPostNotFound(ApiException result) {
        reloadList();
    }

    @Override
    public void onPostStatusChanged(ApiException result) {
        reloadList();
    }

    @Override
    public void onReloadRequested(ApiException result) {
        if (!activity.isFinishing()) {
            activity.loadGroup(0);
        }
    }

    @Override
    public void onHomeUnavailable(ApiException result) {
        activity.finish();
    }

    private void reloadList() {
        if (!activity.isFinishing() && activity.listLoader != null) {
            activity.listLoader.reload();
        }
    }
}
