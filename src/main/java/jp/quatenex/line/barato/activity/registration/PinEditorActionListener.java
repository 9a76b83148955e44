/*
 * Lets the keyboard's action key submit the typed PIN to the activity, with the flag false.
 */
package jp.quatenex.line.barato.activity.registration;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

final class PinEditorActionListener
    implements android.widget.TextView.OnEditorActionListener
{

    PinEditorActionListener(InputPinActivity inputpinactivity)
    {
        activity = inputpinactivity;
    }

    @Override
    public final boolean onEditorAction(TextView textview, int i, KeyEvent keyevent)
    {
        // Send and unspecified actions are consumed (returns true) even when the text is null. Any
        // other action returns false, so the view falls back to its default handling.
        if (i == EditorInfo.IME_ACTION_SEND || i == EditorInfo.IME_ACTION_UNSPECIFIED)
        {
            if (activity.pinEditText.getText() != null)
            {
                String s = activity.pinEditText.getText().toString();
                activity.submitPin(s, false);
            }
            return true;
        } else
        {
            return false;
        }
    }

    final InputPinActivity activity;
}
