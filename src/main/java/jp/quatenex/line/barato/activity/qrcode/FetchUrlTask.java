/*
 * Fetches the user's link URL off the UI thread, then either shows it as a QR code on the activity
 * or offers a retry dialog. The caller-owned urls list carries the result: fetchUrl appends the
 * fetched value and onPostExecute reads element 0, so it is the new URL only if the list starts
 * empty. The progress dialog passed in is dismissed after either outcome.
 */
package jp.quatenex.line.barato.activity.qrcode;

import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.util.Log;
import android.widget.Toast;

import java.util.List;

import jp.quatenex.line.barato.R;
import jp.quatenex.line.barato.activity.schemeservice.UserLinkRouter;
import jp.quatenex.line.barato.common.view.DialogUtil;

import org.apache.thrift.TException;
import unnamed.ServiceException;

final class FetchUrlTask extends AsyncTask<Void, Void, Exception>
{
    final MyQRCodeActivity activity;
    final List<String> urls;
    final boolean showToast;
    final ProgressDialog dialog;

    FetchUrlTask(MyQRCodeActivity activity, List<String> urls, boolean showToast, ProgressDialog dialog)
    {
        this.activity = activity;
        this.urls = urls;
        this.showToast = showToast;
        this.dialog = dialog;
    }

    protected final Exception doInBackground(Void[] unused)
    {
        return fetchUrl();
    }

    protected final void onPostExecute(Exception error)
    {
        super.onPostExecute(error);

        if (error == null)
        {
            // Element 0 is the value fetchUrl appended when the list was created empty, as
            // loadCode does.
            String url = urls.get(0);
            activity.showQRCode(url);
            if (showToast)
            {
                Toast.makeText(activity.context, R.string.new_created, Toast.LENGTH_LONG).show();
            }
        }
        else
        {
            Log.e("MyQRCodeActivity", "getting URL error", error);
            // show error message
            DialogUtil.showLoadErrorDialog(activity.context, new RetryListener(this));
        }

        // Dismissal can throw IllegalArgumentException; it is swallowed so the result handling
        // above still stands.
        try
        {
            dialog.dismiss();
        }
        catch (IllegalArgumentException e)
        {
        }
    }

    /**
     * Returns null on success, otherwise the ServiceException or TException; doInBackground hands
     * that value to onPostExecute as the error.
     */
    private Exception fetchUrl()
    {
        Exception ex = null;
        try
        {
            urls.add(UserLinkRouter.consumePendingUrl());
        }
        catch (ServiceException e)
        {
            ex = e;
        }
        catch (TException e)
        {
            ex = e;
        }
        return ex;
    }
}
