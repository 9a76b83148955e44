package jp.quatenex.line.barato.activity.multidevice;

import android.view.View;

import unnamed.StringUtils;

/**
 * The help link: an account without a registered email, or whose address changed, takes the
 * entered address as its new one.
 */
final class VerifyButtonClickListener implements View.OnClickListener {
    final VerifyEmailAccountActivity activity;
    final String identifier;

    VerifyButtonClickListener(VerifyEmailAccountActivity activity, String identifier) {
        this.activity = activity;
        this.identifier = identifier;
    }

    @Override
    public final void onClick(View view) {
        if (this.activity.emailInput == null || StringUtils.isBlank(this.activity.emailInput.getText().toString()))
            return;
        this.activity.requestEmailChange();
    }
}
