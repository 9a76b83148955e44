/*
 * Text watcher for the PIN field that re-evaluates the verify button on every change from
 * onTextChanged; the before and after callbacks are empty.
 */
package jp.quatenex.line.barato.activity.registration;

import android.text.Editable;
import android.text.TextWatcher;

final class PinTextWatcher implements TextWatcher
{
    final InputPinActivity activity;

    PinTextWatcher(InputPinActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count)
    {
        this.activity.updateVerifyButton();
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after)
    {
    }

    @Override
    public final void afterTextChanged(Editable s)
    {
    }
}
