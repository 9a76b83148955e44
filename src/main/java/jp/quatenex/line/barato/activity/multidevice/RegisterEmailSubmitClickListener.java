/*
 * Submit button: CHANGE_PASSWORD mode sends a confirmation, and every other mode registers the
 * account with false. DialogPositiveClickListener makes the same registerAccount call with true.
 */
package jp.quatenex.line.barato.activity.multidevice;

import android.view.View;

final class RegisterEmailSubmitClickListener implements View.OnClickListener {
    final RegisterEmailAccountActivity activity;

    RegisterEmailSubmitClickListener(RegisterEmailAccountActivity registerEmailAccountActivity) {
        this.activity = registerEmailAccountActivity;
    }

    @Override
    public final void onClick(View view) {
        switch (this.activity.mode) {
            case CHANGE_PASSWORD:
                this.activity.sendConfirmation();
                return;
            default:
                this.activity.registerAccount(false);
                return;
        }
    }
}
