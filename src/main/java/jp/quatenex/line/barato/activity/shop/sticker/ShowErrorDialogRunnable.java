/*
 * DownloadProgressListener.onFailed posts this to the UI thread. It builds an error dialog from
 * the download's exception, with a DialogClickFinisher on the download activity.
 */
package jp.quatenex.line.barato.activity.shop.sticker;

import jp.quatenex.line.barato.util.DialogHelper;

import unnamed.DialogClickFinisher;

final class ShowErrorDialogRunnable implements Runnable
{
    final DownloadProgressListener listener;
    final Exception error;

    ShowErrorDialogRunnable(DownloadProgressListener downloadprogresslistener, Exception exception)
    {
        listener = downloadprogresslistener;
        error = exception;
    }

    @Override
    public final void run()
    {
        DialogHelper.createErrorDialog(listener.activity.context, error,
                new DialogClickFinisher(listener.activity));
    }

}
