/*
 * Handles the positive button of the block prompt that ReportSuccessRunnable shows. It shows
 * progress and runs a BlockContactRequest for the spammer id on the shared executor. The
 * ReportResultCallback receives a string resource formatted with the contact's display name, and
 * shows it as a toast on success.
 */
package jp.quatenex.line.barato.activity.chathistory;

import android.content.DialogInterface;

import unnamed.Contact;

import unnamed.BlockContactRequest;
import unnamed.SharedExecutor;

final class ReportConfirmClickListener
    implements android.content.DialogInterface.OnClickListener
{

    ReportConfirmClickListener(ReportSpammerActivity reportActivity, Contact contact)
    {
        activity = reportActivity;
        target = contact;
    }

    @Override
    public final void onClick(DialogInterface dialoginterface, int i)
    {
        activity.helper.showProgress();
        SharedExecutor executor = SharedExecutor.getInstance();
        String s = activity.spammerId;
        ReportSpammerActivity reportActivity = activity;
        Object args[] = new Object[1];
        args[0] = target.getDisplayName();
        BlockContactRequest request = new BlockContactRequest(s, new ReportResultCallback(reportActivity, activity.handler, activity.getString(0x7f070846, args)));
        executor.execute(request);
    }

    final ReportSpammerActivity activity;
    final Contact target;
}
