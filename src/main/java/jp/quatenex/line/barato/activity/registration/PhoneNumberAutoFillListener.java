/*
 * When the registration field changes, it fills the phone input with the device's line-1 number
 * from TelephonyManager.
 */
package jp.quatenex.line.barato.activity.registration;

import android.telephony.TelephonyManager;

import jp.quatenex.line.barato.customview.PhoneFieldListener;
import jp.quatenex.line.barato.customview.RegistrationTextView;

final class PhoneNumberAutoFillListener
    implements PhoneFieldListener
{
    final InputPhoneActivity activity;

    PhoneNumberAutoFillListener(InputPhoneActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onFieldChanged(RegistrationTextView field)
    {
        String phone = ((TelephonyManager)this.activity.getSystemService("phone")).getLine1Number();
        // phoneEditText is re-fetched from phoneInput first, so later reads of the activity field
        // use the current EditText.
        this.activity.phoneEditText = this.activity.phoneInput.getEditText();
        this.activity.phoneEditText.setText(phone);
    }
}
