/*
 * Watches phone-state broadcasts while a PIN is verified through an incoming call. On ringing, an
 * incoming number that contains the expected caller number is submitted as a PIN prefixed with
 * "#", and a mismatch is only reported. On idle, a code parked on the activity is scheduled for
 * retry; otherwise the receiver unregisters itself.
 */
package jp.quatenex.line.barato.activity.registration;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.telephony.TelephonyManager;

import unnamed.NeloReporter;
import unnamed.StringUtils;

final class PhoneStateReceiver extends BroadcastReceiver
{

    PhoneStateReceiver(InputPinActivity inputpinactivity, String s1)
    {
        activity = inputpinactivity;
        expectedCallerNumber = s1;
    }

    @Override
    public final void onReceive(Context context, Intent intent)
    {
        if (intent == null)
        {
            return;
        }
        String state = intent.getStringExtra("state");
        if (state != null && state.equals(TelephonyManager.EXTRA_STATE_RINGING))
        {
            String incomingNumber = intent.getStringExtra("incoming_number");
            // Ringing is ignored when there is no incoming number or no expected number to compare
            // against.
            if (incomingNumber != null && StringUtils.isNotEmpty(expectedCallerNumber))
            {
                // Dashes are stripped before matching: with expected "3456", an incoming
                // "1-23-456" becomes "123456", contains it, and is submitted as "#123456" with the
                // flag true.
                String number = incomingNumber.replace("-", "");
                if (number.contains(expectedCallerNumber))
                {
                    activity.submitPin((new StringBuilder("#")).append(number).toString(), true);
                } else
                {
                    // Reporting failures are swallowed so they cannot escape onReceive.
                    try
                    {
                        NeloReporter.logError(new Exception("IVR Detection"), "IVR Detection", (new StringBuilder("CM=")).append(expectedCallerNumber).append(":IN=").append(incomingNumber).toString(), "InputPinActivity");
                    }
                    catch (Exception exception) { }
                }
            }
        } else
        if (state != null && state.equals(TelephonyManager.EXTRA_STATE_IDLE))
        {
            String code = activity.receivedCode;
            // compareAndSet clears checkingFlag atomically, so each time the flag is set only one
            // idle broadcast can reschedule the code. An unset flag or an empty code unregisters
            // the receiver instead.
            if (activity.checkingFlag.compareAndSet(true, false) && StringUtils.isNotEmpty(code))
            {
                activity.scheduleAutoRetry(code);
            } else
            {
                activity.unregisterCallStateReceiver();
            }
        }
    }

    final InputPinActivity activity;
    final String expectedCallerNumber;
}
