package jp.quatenex.line.barato.activity.registration;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Keeps the terms pages in their views; a link out of them opens in the browser.
 */
final class TermsWebViewClient extends WebViewClient
{
    final TermsOfServiceActivity activity;

    TermsWebViewClient(TermsOfServiceActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final boolean shouldOverrideUrlLoading(WebView view, String url)
    {
        try
        {
            this.activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        }
        catch (ActivityNotFoundException e)
        {
            // No browser: the link stays unopened.
        }
        return true;
    }
}
