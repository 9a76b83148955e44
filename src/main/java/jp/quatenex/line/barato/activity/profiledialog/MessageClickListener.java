/*
 * Handles the message button. With a non-empty message it shows progress, then either adds the
 * contact directly on the shared executor or hands off to ChannelAgreementRunnable on the legacy
 * pool.
 */
package jp.quatenex.line.barato.activity.profiledialog;

import android.view.View;

import jp.quatenex.line.barato.util.ThreadPoolManager;

import unnamed.AddContactOperation;
import unnamed.ContactRevision;
import unnamed.SharedExecutor;
import unnamed.StringUtils;

final class MessageClickListener implements View.OnClickListener
{
    final ProfileDialog dialog;
    final String message;

    MessageClickListener(ProfileDialog dialog, String message)
    {
        super();
        this.dialog = dialog;
        this.message=message;
    }

    @Override
    public final void onClick(View v)
    {
        if (StringUtils.isNotEmpty(this.message)) {
            this.dialog.showProgress();
            // The revision is CONTACT_MESSAGE only when mode is 12; otherwise it is null.
            ContactRevision revision = this.dialog.mode == 12 ? ContactRevision.CONTACT_MESSAGE : null;
            // The direct path is used only for a non-buddy contact with no simpleProfile, and it
            // skips the readyLatch wait.
            if (this.dialog.simpleProfile == null && this.dialog.contact != null && !this.dialog.contact.isBuddy()) {
                SharedExecutor.getInstance().execute(new AddContactOperation(this.message, revision, this.dialog.profileChangeListener1));
                return;
            }

            ThreadPoolManager.getSharedExecutorLegacy().execute(new ChannelAgreementRunnable(this));
        }
    }
}
