/*
 * DownloadProgressListener.onFinished posts this to the UI thread after the package has been
 * marked installed.
 */
package jp.quatenex.line.barato.activity.shop.sticker;

import jp.quatenex.line.barato.R;
import jp.quatenex.line.barato.activity.channel.app2app.IdentityHelper;
import unnamed.DialogClickFinisher;
import unnamed.StringUtils;
import jp.quatenex.line.barato.common.view.DialogUtil;


/**
 * Shows the finished state. A completion dialog follows only when IdentityHelper.resolveIdentifier(null) gives
 * an empty value.
 */
final class ShowCompleteDialogRunnable implements Runnable
{
    final DownloadProgressListener listener;

    ShowCompleteDialogRunnable(DownloadProgressListener downloadprogresslistener)
    {
        listener = downloadprogresslistener;

    }

    @Override
    public final void run()
    {
        // showUnavailable runs in every case, before the check decides whether to show the dialog.
        listener.activity.showUnavailable();
        if (StringUtils.isEmpty(IdentityHelper.resolveIdentifier((String) null)))
        {
            // ダイアログ表示
            StringBuilder sb = new StringBuilder();
            // The message puts the package name and its author on separate lines; stickerPackage
            // must still be set when this runs.
            sb.append(listener.activity.stickerPackage.getName()).append("\n")
                    .append(listener.activity.stickerPackage.getAuthor());
            // A DialogClickFinisher built on the download activity is passed as the dialog's click
            // handler.
            DialogUtil.show(listener.activity.context,
                    listener.activity.getString(R.string.shop_install_sticker_completed),
                    sb.toString(), new DialogClickFinisher(listener.activity));
        }
    }

}
