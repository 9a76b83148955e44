package jp.quatenex.line.barato.paidcall.activity;

import android.view.View;

/**
 * The header's close button leaves the about page.
 */
final class HeaderCloseListener implements View.OnClickListener {
    final AboutLineCallActivity activity;

    HeaderCloseListener(AboutLineCallActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.finish();
    }
}
