package jp.quatenex.line.barato.activity.multidevice;

import android.view.View;

/**
 * Sends the mail that confirms the account's email address.
 */
final class AuthEmailClickListener implements View.OnClickListener {
    final SuggestAuthEmailActivity activity;

    AuthEmailClickListener(SuggestAuthEmailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.requestAuthEmail(false);
    }
}
