/*
 * Adapts the activity to the HomeViewController interface. It exposes the activity's postContext
 * and routes loading, error and list-refresh calls to the activity's tab bar and list view.
 */
package jp.quatenex.line.barato.activity.grouphome;

import android.widget.ListView;

import jp.quatenex.grouphome.android.view.GroupHomeTab;

import unnamed.ErrorHandler;
import unnamed.PostContext;

final class GroupHomeCallback implements HomeViewController {
    final GroupHomeActivity activity;

    GroupHomeCallback(GroupHomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final PostContext getPostContext() {
        return activity.postContext;
    }

    /**
     * Clears the new badge on the note tab when flag is true and on the album tab when flag is
     * false.
     */
    @Override
    public final void setLoading(boolean flag) {
        activity.tabBar.setTabNewBadge(flag ? GroupHomeTab.TAB_NOTE : GroupHomeTab.TAB_ALBUM, false);
    }

    /**
     * The exception goes to ErrorHandler together with a listener that carries flag and an
     * ErrorDialogBuilder for this activity.
     */
    @Override
    public final void showError(boolean flag, Exception e) {
        ErrorDialogBuilder builder = new ErrorDialogBuilder(activity);
        ErrorHandler.handle(e, new ErrorDialogListener(activity, flag, builder));
    }

    @Override
    public final void hideLoading() {
        activity.listView.setLoading(true);
    }

    /**
     * Turns off the list's loading state first, then tells the list its data changed.
     */
    @Override
    public final void refreshList() {
        activity.listView.setLoading(false);
        activity.listView.notifyDataChanged();
    }

    @Override
    public final void notifyDataChanged() {
        activity.listView.setSelection(0);
    }

    @Override
    public final ListView getListView() {
        return activity.listView.getListView();
    }

    /**
     * With flag false, both footer values stay 0. With flag and flag1 both true, both values equal
     * the content height and i is forced to 0. With flag alone, the footer takes the list height
     * left after the top and bottom parts, for example 1000 minus 300 minus 100 gives 600, and the
     * static footerHeight is used as the top value.
     */
    @Override
    public final void updateLoadState(boolean flag, boolean flag1, int i) {
        int footerHeight = 0;
        int footerTopHeight = 0;
        if (flag) {
            if (flag1) {
                footerTopHeight = activity.listView.getContentHeight();
                i = 0;
                footerHeight = footerTopHeight;
            } else {
                footerHeight =
                        (activity.listView.getHeight() - activity.listView.getTopHeight())
                                - activity.listView.getBottomHeight();
                footerTopHeight = GroupHomeActivity.footerHeight;
            }
        }

        activity.listView.setFooterHeight(footerHeight, footerTopHeight, i);
    }
}
