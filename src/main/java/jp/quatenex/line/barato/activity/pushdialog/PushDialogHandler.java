/*
 * Main-thread receiver for PushDialogDataSource results that drives the push dialog's load
 * sequence. A finished query starts a page load; a ready page updates PushDialogState and notifies
 * listeners with DATA_LOADED; failures dismiss the dialog.
 */
package jp.quatenex.line.barato.activity.pushdialog;

import android.os.Handler;
import android.os.Message;

final class PushDialogHandler extends Handler {
    final PushDialogManager manager;

    PushDialogHandler(final PushDialogManager manager) {
        super();
        this.manager = manager;
    }

    @Override
    public final void handleMessage(Message msg) {
        switch (msg.what) {
        case PushDialogDataSource.QUERY_COMPLETED:
        case PushDialogDataSource.QUERY_COMPLETED_MOVE:
            if (manager.dataSource != null) {
                // With no pending selection the first row is shown. Otherwise the page comes from
                // selectedIndex: a stored row id 5, incremented to 6 by attachActivity, loads page
                // 6, and an index of 0 or less falls back to the page after pageNumber.
                if (!this.manager.selectionPending) {
                    this.manager.dataSource.loadPage(0);
                } else {
                    this.manager.dataLoaded = true;
                    this.manager.dataSource.loadPage(
                            this.manager.selectedIndex > 0 ? this.manager.selectedIndex : PushDialogState.pageNumber + 1);
                }
            }
            break;
        case PushDialogDataSource.DATASET_PROBLEM:
            this.manager.dismiss();
            break;
        case PushDialogDataSource.PAGE_READY:
            this.manager.dataLoaded = true;
            PushDialogState.pageNumber = msg.arg1;
            ListenerRegistry.getInstance().notifyListeners(ListenerRegistry.DATA_LOADED);
            break;
        case PushDialogDataSource.PAGE_LOAD_PROBLEM:
            // Once a page has been shown, a later page failure is ignored; only a failure before
            // the first page closes the dialog.
            if (!this.manager.dataLoaded) {
                this.manager.dismiss();
            }
            break;
        }
    }
}
