package jp.quatenex.line.barato.activity.qrcode;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

/**
 * The open button of the dialog that shows a scanned URL: opens it in the app that handles it and
 * lets the scanner show the next result when the user comes back.
 */
final class OpenUrlClickListener implements DialogInterface.OnClickListener
{
    final QRCodeCaptureActivity2 activity;
    final String url;
    final Context context;

    OpenUrlClickListener(QRCodeCaptureActivity2 activity, String url, Context context)
    {
        this.activity = activity;
        this.url = url;
        this.context = context;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which)
    {
        activity.dialogShown = false;
        try
        {
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        }
        catch (ActivityNotFoundException e)
        {
            // Nothing handles the link, so scanning goes on.
            activity.scanner.restartPreview();
        }
    }
}
