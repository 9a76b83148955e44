/*
 * Posted to the dialog's handler when the ready wait times out. It hides the progress indicator
 * and shows a network error dialog in the dialog's context.
 */
package jp.quatenex.line.barato.activity.profiledialog;

import jp.quatenex.line.barato.common.view.DialogUtil;

final class DismissProfileRunnable implements Runnable
{
    final ChannelAgreementRunnable parent;

    DismissProfileRunnable(ChannelAgreementRunnable parent)
    {
        super();
        this.parent = parent;
    }

    @Override
    public final void run()
    {
        this.parent.clickListener.dialog.hideProgress();
        DialogUtil.createNetworkErrorDialog(this.parent.clickListener.dialog.context, null);
    }
}
