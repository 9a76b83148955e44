/*
 * Handles results of contact and group operations such as add, block, unblock and invitation
 * changes. Success and error both hide the progress indicator and refresh the dialog, and an error
 * also shows an error alert. On a success with a known type, the result is cast to its operation
 * class and an id is handed to the dialog's callback. When no callback is set, only a cancelled
 * invitation closes the dialog.
 */
package jp.quatenex.line.barato.activity.profiledialog;

import android.os.Handler;

import jp.quatenex.line.barato.util.ErrorDialogs;

import unnamed.AcceptGroupInviteOperation;
import unnamed.AddContactOperation;
import unnamed.ReceiveOperation;
import unnamed.BlockContactRequest;
import unnamed.CancelInvitationMessage;
import unnamed.RejectInvitationMessage;
import unnamed.UnblockContactTask;
import unnamed.WeakHandlerCallback;

final class ProfileDialogResultHandler extends WeakHandlerCallback {
    ProfileDialogResultHandler(ProfileDialog profileDialog, Handler activity) {
        super(activity);
        dialog = profileDialog;
    }

    final ProfileDialog dialog;

    @Override
    public final void onSuccess(ReceiveOperation apiresult) {
        dialog.hideProgress();
        dialog.refresh();
        // A null result or null type stops here, after the refresh, so the callback is never told
        // about it.
        if (apiresult == null || apiresult.getOpType() == null)
            return;
        if (dialog.callback != null) {
            // Each case casts to the class matching its type. The mapping is: ADD_CONTACT calls
            // onUserAction, BLOCK_CONTACT and ACCEPT_GROUP_INVITATION call onGroupAction, and
            // UNBLOCK_CONTACT calls onMemberAction.
            switch (apiresult.getOpType()) {
            case ADD_CONTACT:
                dialog.callback.onUserAction(dialog,
                        ((AddContactOperation) apiresult).getContactMid());
                break;

            case BLOCK_CONTACT:
                dialog.callback.onGroupAction(dialog,
                        ((BlockContactRequest) apiresult).getBlockedMid());
                break;

            case UNBLOCK_CONTACT:
                dialog.callback.onMemberAction(dialog,
                        ((UnblockContactTask) apiresult).getContactId());
                break;

            case CANCEL_INVITATION_GROUP: {
                CancelInvitationMessage cancelinvitationmessage = (CancelInvitationMessage) apiresult;
                ProfileDialogCallback callback = dialog.callback;
                cancelinvitationmessage.getGroupId();
                cancelinvitationmessage.getMemberIds();
                // A cancelled invitation is reported through onDialogShown with the dialog alone,
                // without any ids.
                callback.onDialogShown(dialog);
                break;
            }

            case ACCEPT_GROUP_INVITATION: {
                ProfileDialogCallback callback = dialog.callback;
                callback.onGroupAction(dialog, ((AcceptGroupInviteOperation) apiresult).getGroupMid());
                break;
            }

            case REJECT_GROUP_INVITATION: {
                ProfileDialogCallback callback = dialog.callback;
                ((RejectInvitationMessage) apiresult).getResult();
                break;
            }

            default:
                break;
            }
        } else {
            // Without a callback, only a cancelled invitation closes the dialog; every other
            // success leaves it open after the refresh.
            switch (apiresult.getOpType()) {
            case CANCEL_INVITATION_GROUP:
                dialog.dismiss();
                break;
            default:
                break;
            }
        }
    }

    @Override
    public final void onError(Throwable throwable) {
        dialog.hideProgress();
        // Unlike ProfileLoadCallback.onFailure, no DismissErrorListener is supplied here, and the
        // dialog is refreshed rather than dismissed.
        ErrorDialogs.showErrorDialog(dialog.context, throwable, null);
        dialog.refresh();
    }
}
