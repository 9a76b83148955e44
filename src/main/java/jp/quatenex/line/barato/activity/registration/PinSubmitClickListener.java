/*
 * Submits the PIN field's text to the activity, with the flag false, when the submit control is
 * tapped.
 */
package jp.quatenex.line.barato.activity.registration;

import android.view.View;

final class PinSubmitClickListener
    implements android.view.View.OnClickListener
{

    PinSubmitClickListener(InputPinActivity inputpinactivity)
    {
        activity = inputpinactivity;
    }

    @Override
    public final void onClick(View view)
    {
        // A missing field or null text makes the tap do nothing.
        if (activity.pinEditText != null && activity.pinEditText.getText() != null)
        {
            String s = activity.pinEditText.getText().toString();
            activity.submitPin(s, false);
        }
    }

    final InputPinActivity activity;
}
