/*
 * Clickable text span that records the terms-of-service analytics event and then opens its URL
 * through WebViewFragment's intent; the URL string is parsed on each click, not when the span is
 * built.
 */
package jp.quatenex.line.barato.activity.registration;

import android.net.Uri;
import android.text.style.ClickableSpan;
import android.view.View;

import unnamed.AnalyticsTracker;
import unnamed.WebViewFragment;

final class TermsOfServiceSpan extends ClickableSpan
{
    final InputPhoneActivity activity;
    final String url;

    TermsOfServiceSpan(InputPhoneActivity activity, String url)
    {
        this.activity = activity;
        this.url = url;
    }

    @Override
    public final void onClick(View widget)
    {
        AnalyticsTracker.getInstance().trackEvent("registration_termsofservices");
        this.activity.startActivity(WebViewFragment.createIntent(this.activity, Uri.parse(this.url), -1, true));
    }
}
