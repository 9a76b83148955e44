package jp.quatenex.line.barato.customview;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

import jp.quatenex.line.barato.R;

/**
 * The bar shown while a file downloads, in kilobytes of the file's size.
 */
public class DownloadProgressDialog extends ProgressDialog
{

    public DownloadProgressDialog(Context context)
    {
        super(context);
        setProgressStyle(STYLE_HORIZONTAL);
        setMessage(context.getText(R.string.shop_download_downloading));
        setProgressNumberFormat("%1d/%2d KB");
        setCanceledOnTouchOutside(false);
    }

    /** Shows current of total bytes; an unknown total (0 or less) keeps the bar indeterminate. */
    public void updateProgress(long current, long total)
    {
        setIndeterminate(total <= 0);
        if (total > 0)
        {
            setMax((int) Math.max(1, total / 1024));
            setProgress((int) (Math.min(current, total) / 1024));
        }
    }

    /** The bar's Cancel button, which tells the listener that the user stopped the download. */
    public void setOnCancelListener(final View.OnClickListener listener)
    {
        setButton(BUTTON_NEGATIVE, getContext().getText(android.R.string.cancel), new DialogInterface.OnClickListener()
        {
            @Override
            public void onClick(DialogInterface dialog, int which)
            {
                listener.onClick(null);
            }
        });
    }
}
