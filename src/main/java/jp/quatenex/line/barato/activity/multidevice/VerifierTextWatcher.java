package jp.quatenex.line.barato.activity.multidevice;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Rechecks the submit button whenever the PIN text changes.
 */
final class VerifierTextWatcher implements TextWatcher {
    final DesktopLoginActivity activity;

    VerifierTextWatcher(DesktopLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public final void afterTextChanged(Editable s) {
        DesktopLoginActivity.updateSubmitButton(this.activity);
    }
}
