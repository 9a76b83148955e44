/*
 * Load callback that keeps the reading position steady when rows are inserted above the current
 * ones, and shows an error dialog when loading fails; in both cases it refreshes the adapter if
 * one exists.
 */
package jp.quatenex.line.barato.activity.simpleprofile;

import android.view.View;

import jp.quatenex.line.barato.util.ErrorDialogs;

final class ListLoadCallback implements LoadCallback {
	final SimpleProfileActivity activity;

	ListLoadCallback(SimpleProfileActivity activity) {
		this.activity = activity;
	}

	@Override
    public final void onItemsLoaded(int newRows) {
        // Index and pixel offset are captured before notifyDataSetChanged, since the refresh
        // changes what sits at each position.
        final int firstRowIndex = this.activity.messageList.getFirstVisiblePosition();
        View firstRow = this.activity.messageList.getChildAt(0);
        final int top = firstRow == null ? 0 : firstRow.getTop();
        if (this.activity.adapter != null) {
            this.activity.adapter.notifyDataSetChanged();
        }
        // With 5 loaded rows and another page remaining, UploadResultHandler passes newRows 6; a
        // first visible row 2 at top -12 then selects row 7 at -12, the old row shifted by the 5
        // inserted rows.
        this.activity.messageList.setSelectionFromTop(firstRowIndex + newRows - 1, top);
    }

    @Override
    public final void onError(Exception cause) {
    	this.activity.confirmDialog = ErrorDialogs.showErrorDialog(this.activity, cause, null);
        if (this.activity.adapter != null) {
            this.activity.adapter.notifyDataSetChanged();
        }
    }
}
