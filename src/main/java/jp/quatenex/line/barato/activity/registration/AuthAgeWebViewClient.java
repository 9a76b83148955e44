package jp.quatenex.line.barato.activity.registration;

import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import jp.quatenex.line.barato.R;

import unnamed.AlertDialogBuilder;

/**
 * Shows the carrier's age-check pages. When a page hands back to the app, through the app's own
 * scheme or with the check's result in the address, the screen returns that address.
 */
final class AuthAgeWebViewClient extends WebViewClient
{
    private static final String[] RESULT_PARAMETERS = { "agprm", "oauth_verifier", "denied", "openid.mode" };

    final AuthAgeActivity activity;

    AuthAgeWebViewClient(AuthAgeActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final boolean shouldOverrideUrlLoading(WebView view, String url)
    {
        if (!isResult(url))
            return false;
        this.activity.finishWithUrl(url);
        return true;
    }

    private static boolean isResult(String url)
    {
        Uri uri = Uri.parse(url);
        String scheme = uri.getScheme();
        if (!"http".equalsIgnoreCase(scheme) && !"https".equalsIgnoreCase(scheme))
            return true;
        if (uri.isOpaque())
            return false;
        for (String parameter : RESULT_PARAMETERS)
        {
            if (uri.getQueryParameter(parameter) != null)
                return true;
        }
        return false;
    }

    @Override
    public final void onPageStarted(WebView view, String url, Bitmap favicon)
    {
        this.activity.progressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public final void onPageFinished(WebView view, String url)
    {
        this.activity.progressBar.setVisibility(View.GONE);
    }

    /** A page that fails to load can be loaded again or the check given up. */
    @Override
    public final void onReceivedError(WebView view, int errorCode, String description, String failingUrl)
    {
        if (this.activity.isFinishing())
            return;
        new AlertDialogBuilder(this.activity)
                .setMessage(R.string.registration_dialog_error_no_network)
                .setPositiveButton(R.string.registration_sync_dialog_button_retry, new AuthAgeReloadClickListener(this.activity))
                .setNegativeButton(R.string.cancel, new AuthAgeCancelListener(this.activity))
                .setCancelable(false)
                .show();
    }
}
