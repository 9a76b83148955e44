package jp.quatenex.line.barato.activity.group;

import jp.quatenex.line.barato.util.ErrorDialogs;

/**
 * Removes members from the group on the member edit screen, then reads the list again or shows
 * the failure, on the screen's thread.
 */
final class MemberLoadTask extends EditTask {

    final GroupEditMemberActivity activity;

    MemberLoadTask(GroupEditMemberActivity activity, byte unused) {
        this.activity = activity;
    }

    @Override
    protected final void onEdited(final Throwable failure) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (activity.isFinishing()) {
                    return;
                }
                activity.helper.hideProgress();
                if (failure != null) {
                    ErrorDialogs.showErrorDialog(activity, failure, null);
                } else {
                    activity.searchWithCurrentText();
                }
            }
        });
    }
}
