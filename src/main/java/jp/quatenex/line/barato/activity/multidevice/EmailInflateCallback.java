package jp.quatenex.line.barato.activity.multidevice;

import jp.quatenex.line.barato.customview.PhoneFieldListener;
import jp.quatenex.line.barato.customview.RegistrationTextView;

/**
 * Takes the edit field once its view has built it and lets the view report whether the input is
 * acceptable.
 */
final class EmailInflateCallback implements PhoneFieldListener {
    final SuggestAccountSettingActivity activity;

    EmailInflateCallback(SuggestAccountSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onFieldChanged(RegistrationTextView field) {
        this.activity.emailEditText = field.getEditText();
        field.setOnAcceptableListener(this.activity);
    }
}
