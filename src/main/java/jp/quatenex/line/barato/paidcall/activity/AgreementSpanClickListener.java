package jp.quatenex.line.barato.paidcall.activity;

import android.content.Intent;
import android.text.style.ClickableSpan;
import android.text.style.URLSpan;
import android.view.View;

/**
 * A link in the paid-call agreement text (terms of use, privacy policy): the document opens in the
 * app's terms screen instead of the browser.
 */
final class AgreementSpanClickListener extends ClickableSpan {
    final AgreementActivity activity;
    final URLSpan span;
    final URLSpan[] allSpans;

    AgreementSpanClickListener(AgreementActivity activity, URLSpan span, URLSpan[] allSpans) {
        this.activity = activity;
        this.span = span;
        this.allSpans = allSpans;
    }

    @Override
    public void onClick(View widget) {
        activity.startActivity(new Intent(activity, TermsActivity.class).putExtra("terms_url", span.getURL()));
    }
}
