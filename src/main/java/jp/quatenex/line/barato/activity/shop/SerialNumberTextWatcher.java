package jp.quatenex.line.barato.activity.shop;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Enables the confirm button as soon as either serial number field holds text.
 */
final class SerialNumberTextWatcher implements TextWatcher {
    final ShopEventSerialNumberActivity activity;

    SerialNumberTextWatcher(ShopEventSerialNumberActivity activity) {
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
        activity.updateConfirmButton();
    }
}
