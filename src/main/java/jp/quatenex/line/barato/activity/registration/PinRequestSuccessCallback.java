/*
 * After a PIN request succeeds, it shows a long, centred toast when the chosen option was SMS, and
 * it disables the resend button when TTS is among the available options.
 */
package jp.quatenex.line.barato.activity.registration;

import android.view.Gravity;
import android.widget.Toast;

import java.util.List;

import unnamed.LoginOptions;
import unnamed.RegistrationCallback;

final class PinRequestSuccessCallback
    implements RegistrationCallback
{

    PinRequestSuccessCallback(InputPinActivity inputpinactivity, LoginOptions loginoptions, List list)
    {
        activity = inputpinactivity;
        loginOption = loginoptions;
        availableOptions = list;
    }

    @Override
    public final void onSuccess()
    {
        if (loginOption == LoginOptions.PIN_VIA_SMS)
        {
            Toast toast = Toast.makeText(activity, 0x7f07086a, Toast.LENGTH_LONG);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();
        }
        // A null option list leaves the resend button unchanged. The two checks are independent,
        // so both effects can happen on one success.
        if (availableOptions != null && availableOptions.contains(LoginOptions.PIN_VIA_TTS))
        {
            activity.disableResendButton();
        }
    }

    final InputPinActivity activity;
    final LoginOptions loginOption;
    final List availableOptions;
}
