/*
 * Runs on the UI thread after a failed group fetch: it hides the activity's progress and shows an
 * error dialog chosen from the exception. ServiceException codes map to specific messages, and
 * everything else gets the default error. Every dialog it shows gets the activity's errorListener.
 */
package jp.quatenex.line.barato.activity.group;

import jp.quatenex.line.barato.R;
import jp.quatenex.line.barato.util.ErrorDialogs;

import jp.quatenex.line.barato.common.view.DialogUtil;
import unnamed.ErrorCode;
import unnamed.ServiceException;

final class GroupFetchErrorRunnable implements Runnable {
    final FetchGroupTask parent;
    final Exception error;
    
    GroupFetchErrorRunnable(final FetchGroupTask parent, final Exception error) {
        this.parent = parent;
        this.error = error;
    }
    
    @Override
    public final void run() {
        // Nothing is shown for an activity that is already finishing, because the dialogs need a
        // live window.
        if (this.parent.activity.isFinishing()) {
            return;
        }
        this.parent.activity.helper.hideProgress();
        if (error instanceof ServiceException) {
            ErrorCode errorCode = ((ServiceException) error).code;
            // NOT_FOUND, INVALID_MID and NOT_AVAILABLE_USER all lead to the same invalid-group
            // message.
            if (errorCode == ErrorCode.NOT_FOUND) {
                DialogUtil.showMessage(this.parent.activity.context, R.string.msg_group_accept_invalid_group, this.parent.activity.errorListener);
            } else if (errorCode == ErrorCode.INVALID_MID) {
                DialogUtil.showMessage(this.parent.activity.context, R.string.msg_group_accept_invalid_group, this.parent.activity.errorListener);
            } else if (errorCode == ErrorCode.NOT_AVAILABLE_USER) {
                DialogUtil.showMessage(this.parent.activity.context, R.string.msg_group_accept_invalid_group, this.parent.activity.errorListener);
            } else if (errorCode == ErrorCode.PREVENTED_JOIN_BY_TICKET) {
                DialogUtil.showMessage(this.parent.activity.context, R.string.line_imagecfg_invalid_link, this.parent.activity.errorListener);
            } else if (errorCode == ErrorCode.INVALID_LENGTH) {
                DialogUtil.showMessage(this.parent.activity.context, R.string.line_i_invalid_length_data_profile_name, this.parent.activity.errorListener);
            } else {
                // Any other service code is handed, with the exception itself, to the shared error
                // dialog.
                ErrorDialogs.showErrorDialog(this.parent.activity.context, this.error, this.parent.activity.errorListener);
            }
        } else { 
            // Exceptions that are not ServiceException carry no code, so only the default error is
            // shown.
            DialogUtil.showDefaultError(this.parent.activity.context, this.parent.activity.errorListener);
        }
    }
}
