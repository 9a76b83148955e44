package jp.quatenex.line.barato.activity.registration;

import android.view.Gravity;
import android.widget.Toast;

import unnamed.RegistrationCallback;

/**
 * The PIN now comes by SMS: the user is told so, and the SMS receiver listens for it again.
 */
final class PinSmsRequestSuccessCallback implements RegistrationCallback
{
    final InputPinActivity activity;

    PinSmsRequestSuccessCallback(InputPinActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onSuccess()
    {
        this.activity.registerSmsReceiver();
        Toast toast = Toast.makeText(this.activity, 0x7f07086a, Toast.LENGTH_LONG);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }
}
