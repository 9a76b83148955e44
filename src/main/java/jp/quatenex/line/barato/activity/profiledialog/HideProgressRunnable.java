/*
 * Posted when the ready wait is interrupted. Unlike DismissProfileRunnable, it only shows the
 * network error dialog and never calls hideProgress.
 */
package jp.quatenex.line.barato.activity.profiledialog;

import jp.quatenex.line.barato.common.view.DialogUtil;

final class HideProgressRunnable implements Runnable
{
    final ChannelAgreementRunnable parent;

    HideProgressRunnable(ChannelAgreementRunnable parent)
    {
        super();
        this.parent = parent;
    }

    @Override
    public final void run()
    {
        DialogUtil.createNetworkErrorDialog(this.parent.clickListener.dialog.context, null);
    }
}
