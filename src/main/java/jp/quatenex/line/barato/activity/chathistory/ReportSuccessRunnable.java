/*
 * Runs on the activity handler after a successful report and picks the next step. In mode 1, when
 * the reported contact's status is neither BLOCKED nor BLOCKED_RECOMMENDED, it shows a dialog.
 * That dialog's positive button blocks the contact through ReportConfirmClickListener, and its
 * negative button uses a DialogClickFinisher. In every other case it calls showConfirmDialog.
 */
package jp.quatenex.line.barato.activity.chathistory;

import unnamed.ChatLookup;
import unnamed.DialogClickFinisher;

import jp.quatenex.line.barato.common.view.DialogUtil;
import unnamed.Contact;
import unnamed.BuddyStatus;

final class ReportSuccessRunnable
    implements Runnable
{

    ReportSuccessRunnable(ReportCallback reportCallback)
    {
        callback = reportCallback;
    }

    @Override
    public final void run()
    {
        callback.activity.helper.hideProgress();
        Contact contact = ChatLookup.findChatInfo(callback.activity.spammerId);
        if(callback.activity.mode == 1 && !(contact.getStatus() == BuddyStatus.BLOCKED || contact.getStatus() == BuddyStatus.BLOCKED_RECOMMENDED))
        {
            ReportSpammerActivity reportActivity = callback.activity;
            DialogUtil.createAndShowDialog(reportActivity.context, reportActivity.context.getString(0x7f070a8d), reportActivity.context.getString(0x7f070a8e), Integer.valueOf(0x7f07014b), new ReportConfirmClickListener(reportActivity, contact), Integer.valueOf(0x7f070333), new DialogClickFinisher(reportActivity), true);
        } else
        {
            callback.activity.showConfirmDialog();
        }
    }

    final ReportCallback callback;
}
