/*
 * Posted task that raises the soft keyboard for the PIN field, but only if that field still holds
 * focus when the task runs.
 */
package jp.quatenex.line.barato.activity.registration;

import android.view.inputmethod.InputMethodManager;

final class PinFocusRunnable
    implements Runnable
{

    PinFocusRunnable(InputPinActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void run()
    {
        if (activity.pinEditText.hasFocus())
        {
            // "input_method" is the Context.INPUT_METHOD_SERVICE name.
            InputMethodManager inputmethodmanager = (InputMethodManager)activity.getSystemService("input_method");
            inputmethodmanager.showSoftInput(activity.pinEditText, 0);
        }
    }

    final InputPinActivity activity;
}
