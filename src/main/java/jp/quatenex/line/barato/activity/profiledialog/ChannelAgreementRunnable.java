/*
 * Runs after a message click. It waits on the dialog's readyLatch, then either starts an
 * AddContactOperation on the shared executor, or registers the dialog for agreement results and
 * opens ChannelAgreementActivity. When the wait fails, a runnable is posted to the dialog's
 * handler to report it, and this thread does not touch the dialog's UI.
 */
package jp.quatenex.line.barato.activity.profiledialog;

import java.util.concurrent.TimeUnit;

import jp.quatenex.line.barato.activity.channel.ChannelAgreementActivity;
import jp.quatenex.line.barato.activity.channel.ChannelAgreementResultManager;

import unnamed.AddContactOperation;
import unnamed.SharedExecutor;

final class ChannelAgreementRunnable implements Runnable
{
    final MessageClickListener clickListener;

    ChannelAgreementRunnable(MessageClickListener clickListener)
    {
        super();
        this.clickListener = clickListener;
    }

    @Override
    public final void run()
    {
        try {
            // Waits at most 10 seconds. After a timeout or an interrupt, execution stops here
            // without reaching the check below.
            boolean read = this.clickListener.dialog.readyLatch.await(10L, TimeUnit.SECONDS);
            // A false result means the 10-second wait ran out. DismissProfileRunnable then hides
            // progress and shows the network error dialog.
            if (!read) {
                this.clickListener.dialog.handler.post(new DismissProfileRunnable(this));
                return;
            }
        } catch (InterruptedException e) {
            this.clickListener.dialog.handler.post(new HideProgressRunnable(this));
            return;
        }

        // A null userInfo is handled like one that needs no agreement, so the contact is added
        // directly.
        if (this.clickListener.dialog.userInfo == null || !this.clickListener.dialog.userInfo.requiresAgreement) {
            SharedExecutor.getInstance().execute(new AddContactOperation(this.clickListener.message, null, this.clickListener.dialog.profileChangeListener1));
        } else {
            ChannelAgreementResultManager.getInstance().addListener(this.clickListener.dialog);
            this.clickListener.dialog.getContext().startActivity(ChannelAgreementActivity.createIntent(this.clickListener.dialog.context, this.clickListener.dialog.userInfo.channelId, this.clickListener.dialog.userInfo.mid));
        }
    }
}
