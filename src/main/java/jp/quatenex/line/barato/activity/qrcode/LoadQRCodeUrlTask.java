/*
 * Fetches the pending share URL in the background and hands it to MyQRCodeActivity for display.
 * The background step appends the URL to the caller's list and returns null, or it returns the
 * caught exception. onPostExecute treats null as success and shows the code from the list with an
 * optional toast; otherwise it logs the exception and offers a retry dialog.
 */
package jp.quatenex.line.barato.activity.qrcode;

import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.util.Log;
import android.widget.Toast;

import java.util.List;

import jp.quatenex.line.barato.R;
import jp.quatenex.line.barato.common.view.DialogUtil;
import jp.quatenex.line.barato.activity.schemeservice.AddFriendSchemeHandler;


/**
 * QR生成URLをタスク使ってロードする。
 */
final class LoadQRCodeUrlTask extends AsyncTask<Object, Object, Object>
{
    final MyQRCodeActivity activity;

    /**
     * Shared with the caller as an output. onPostExecute reads index 0, which is the fetched URL
     * only if the list came in empty.
     */
    final List urls;

    final boolean showToast;

    final ProgressDialog progressDialog;

    LoadQRCodeUrlTask(final MyQRCodeActivity activity, final List urls, final boolean showToast,
            final ProgressDialog progressDialog)
    {
        this.activity = activity;
        this.urls = urls;
        this.showToast = showToast;
        this.progressDialog = progressDialog;
    }

    @Override
    protected final Object doInBackground(final Object... params)
    {
        return fetchUrl();
    }

    @Override
    protected final void onPostExecute(final Object result)
    {
        final Exception e = (Exception) result;
        super.onPostExecute(e);

        if (e == null)
        {
            final String url = (String) urls.get(0);
            activity.showQRCode(url);

            if (showToast)
            {
                Toast.makeText(activity.context, R.string.qrcode_download_success, Toast.LENGTH_LONG).show();
            }
        }
        else
        {
            Log.e("MyQRCodeActivity", "getting URL error", e);
            DialogUtil.createNetworkErrorDialog(activity.context, new LoadErrorRetryListener(this));
        }

        // dismiss throws IllegalArgumentException when the dialog's window is no longer attached,
        // for instance after the activity is gone, and that case is ignored.
        try
        {
            progressDialog.dismiss();
        }
        catch (final IllegalArgumentException ignored)
        {
        }
    }

    private Exception fetchUrl()
    {
        try
        {
            // The connection and service exceptions of the request reach here undeclared and
            // become the result.
            final String qrCodeUrl = AddFriendSchemeHandler.takePendingShareUrl();
            urls.add(qrCodeUrl);
        } catch (final Exception e) {
            return e;
        }
        return null;
    }
}
