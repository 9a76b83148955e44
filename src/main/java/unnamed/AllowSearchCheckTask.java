/*
 * Checks in a WaitingDialogTask background step whether a user ID is available and reports to an
 * AllowSearchController. Success marks the controller available. Cancellation writes a fixed
 * resource string into the controller's message view.
 */
package unnamed;

import jp.quatenex.line.barato.util.ActivityContainer;
import jp.quatenex.line.barato.util.WaitingDialogTask;
import org.apache.thrift.TException;

final class AllowSearchCheckTask extends WaitingDialogTask {
    private final String userId;
    final AllowSearchController controller;

    protected AllowSearchCheckTask(AllowSearchController allowSearchController, ActivityContainer dialogHost, String str) {
        super(dialogHost);
        this.userId = str;
        this.controller = allowSearchController;
    }

    @Override
    protected final boolean doInBackground() throws ServiceException, TException {
        return AccountManager.getInstance().isUserIdAvailable(this.userId);
    }

    @Override
    protected final void onSucceeded() {
        this.controller.setAvailable(true);
    }

    @Override
    protected final void onCancelled() {
        this.controller.messageView.setText(2131167727);
    }
}
