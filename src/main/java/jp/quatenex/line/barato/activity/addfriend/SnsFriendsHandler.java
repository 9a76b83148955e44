/*
 * Handles the messages that SnsFriendsCallback posts for the SNS friends screen. what 1 reports a
 * finished sync with the platform value and invited count. what 2 carries an error. Any other
 * value is ignored.
 */
package jp.quatenex.line.barato.activity.addfriend;

import android.content.DialogInterface;
import android.os.Handler;
import android.os.Message;

import jp.quatenex.line.barato.activity.setting.SettingsSnsConnectWelcomeActivity;
import jp.quatenex.line.barato.common.view.DialogUtil;
import jp.quatenex.line.barato.util.ErrorDialogs;

import unnamed.ErrorCode;
import unnamed.ServiceException;
import unnamed.SnsPlatform;
import unnamed.LoginTypeLabels;

final class SnsFriendsHandler extends Handler {
    final SnsFriendsListActivity activity;

    SnsFriendsHandler(SnsFriendsListActivity activity$) {
        super();
        activity = activity$;
    }

    @Override
    public final void handleMessage(Message msg) {
        switch(msg.what) {
            case 1: {
                // arg1 holds the platform's value, turned back into the enum here.
                SnsPlatform invitedSnsType = SnsPlatform.findByValue(msg.arg1);
                int invitedCount = msg.arg2;
                // A positive count shows a dialog naming the platform, with a button bound to
                // ErrorDialogPositiveListener. A count of zero shows a plain dialog with a single
                // button.
                if (invitedCount > 0) {
                    DialogUtil.showConfirmDialog(activity.context, null, activity.getString(2131167755, LoginTypeLabels.getLoginTypeName(invitedSnsType)), Integer.valueOf(2131167756), new ErrorDialogPositiveListener(activity), Integer.valueOf(2131166262), null, false);
                } else {
                    DialogUtil.showConfirmDialog(activity.context, null, activity.getString(2131167766), Integer.valueOf(2131166262), null, null, null, false);
                }

                // Runs after either dialog, whatever the count.
                activity.reloadIfEmpty();
                break;
            }
            case 2:
                if (msg.obj != null) {
                    if (msg.obj instanceof ServiceException) {
                        // An invalid SNS token closes this screen and opens the SNS connect
                        // welcome settings screen for the activity's platform.
                        if (((ServiceException) msg.obj).code == ErrorCode.INVALID_SNS_ACCESS_TOKEN) {
                            activity.finish();
                            activity.startActivity(SettingsSnsConnectWelcomeActivity.createIntent(activity, activity.snsType));
                        } else {
                            ServiceException error = (ServiceException) msg.obj;
                            // Other service errors get a dialog with two buttons, one handled by
                            // ErrorDialogPositiveListener and one by ErrorDialogNegativeListener.
                            DialogUtil.showConfirmDialog(activity.context, null, ErrorDialogs.getErrorMessage(error, 2131167656), Integer.valueOf(2131167491), new ErrorDialogPositiveListener(activity), Integer.valueOf(2131166003), new ErrorDialogNegativeListener(activity), false);
                        }
                    } else if (msg.obj instanceof Throwable) {
                        // Errors that are not service errors get the shared error dialog with no
                        // listener.
                        ErrorDialogs.showErrorDialog(activity.context, (Throwable) msg.obj, null);
                    } else {
                        ErrorDialogs.showErrorDialog(activity.context, (Throwable)null, (DialogInterface.OnClickListener)null);
                    }
                } else {
                    // A message without an error object falls back to the generic error dialog.
                    DialogUtil.showGenericErrorDialog(activity.context, null);
                }
            // Case 2 runs on into here, where nothing further happens.
            default:
                break;
        }
    }
}
