/*
 * Clickable text span that records the privacy-policy analytics event and then opens its URL
 * through WebViewFragment's intent; the URL string is parsed on each click, not when the span is
 * built.
 */
package jp.quatenex.line.barato.activity.registration;

import android.net.Uri;
import android.text.style.ClickableSpan;
import android.view.View;

import unnamed.AnalyticsTracker;
import unnamed.WebViewFragment;

final class PrivacyPolicySpan extends ClickableSpan
{
    final InputPhoneActivity activity;
    final String url;

    PrivacyPolicySpan(InputPhoneActivity activity, String url)
    {
        this.activity = activity;
        this.url = url;
    }

    @Override
    public final void onClick(View widget)
    {
        AnalyticsTracker.getInstance().trackEvent("registration_privacypolicy");
        this.activity.startActivity(WebViewFragment.createIntent(this.activity, Uri.parse(this.url), -1, true));
    }
}
