package jp.quatenex.line.barato.activity.multidevice;

import android.view.View;

/**
 * Signs in with the entered email address.
 */
final class VerifyEmailClickListener implements View.OnClickListener {
    final VerifyEmailAccountActivity activity;

    VerifyEmailClickListener(VerifyEmailAccountActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        if (this.activity.emailInput != null)
            this.activity.sendEmailVerification(this.activity.emailInput.getText().toString());
    }
}
