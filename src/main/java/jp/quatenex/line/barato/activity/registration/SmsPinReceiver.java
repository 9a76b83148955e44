/*
 * Broadcast receiver that reads a verification code from incoming SMS for the PIN screen. Each
 * delivery first unregisters the receiver and then scans every PDU. It keeps the 4 to 6 digit code
 * from the newest message whose lowercased body contains the keyword. A found code is written into
 * the PIN field, and it is submitted only when InputPinActivity is the top task. When no code is
 * found, the receiver registers itself again to wait for the next message.
 */
package jp.quatenex.line.barato.activity.registration;

import android.app.ActivityManager;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.telephony.SmsMessage;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import unnamed.StringUtils;

final class SmsPinReceiver extends BroadcastReceiver
{

    SmsPinReceiver(InputPinActivity activity)
    {
        super();
        this.activity = activity;
        keyword = "line";
        tag = "SmsReceiver";
        // The code needs at least one non-digit on each side: "code 123456." gives 123456, but a
        // code at the very start or end of the body, or a run of 7 digits, does not match.
        codePattern = Pattern.compile("\\D+(\\d{4,6})\\D+");
    }

    @Override
    public final void onReceive(Context context, Intent intent)
    {
        // Unregistering up front means each registration handles at most one delivery, and only
        // the no-code path registers again at the end.
        activity.unregisterSmsReceiver();
        Bundle bundle = intent.getExtras();
        // An intent with no extras returns here without registering again.
        if (bundle != null)
        {
            String pin = null;
            // Starting at Long.MIN_VALUE lets the first matching message win, and because the
            // check is >=, a later PDU with an equal timestamp replaces it.
            long latestTimestamp = 0x8000000000000000L;
            Object pdus[] = (Object[])(Object[])bundle.get("pdus");
            int i = pdus.length;
            int j = 0;
            // keep the code from the newest message that contains the keyword
            while (j < i) 
            {
                SmsMessage smsmessage = SmsMessage.createFromPdu((byte[])(byte[])pdus[j]);
                long timestamp = smsmessage.getTimestampMillis();
                // Lowercasing makes the keyword match case-insensitive; a null body becomes empty
                // and cannot match.
                String body = StringUtils.nullToEmpty(smsmessage.getDisplayMessageBody()).toLowerCase();
                Matcher matcher = codePattern.matcher(body);
                // Only the first match found in each body is used.
                if (body.contains(keyword) && matcher.find())
                {
                    String code = matcher.group(1);
                    if (code != null && timestamp >= latestTimestamp)
                    {
                        latestTimestamp = timestamp;
                        pin = code;
                    }
                }
                j++;
            }
            if (pin != null)
            {
                // Outside the PIN step a found code is dropped and listening does not start
                // again.
                if (activity.session.getStep() == RegistrationStep.INPUTING_PIN && activity.pinEditText != null)
                {
                    activity.pinEditText.setText(pin);
                    // "activity" is the ActivityManager service name, and only the single top
                    // running task is inspected.
                    List list = ((ActivityManager)context.getSystemService("activity")).getRunningTasks(1);
                    if (!list.isEmpty())
                    {
                        ComponentName componentname = new ComponentName(context, InputPinActivity.class);
                        // If the PIN screen is not in front, the code is left in the field without
                        // being submitted.
                        if (componentname.equals(((android.app.ActivityManager.RunningTaskInfo)list.get(0)).topActivity) && activity.pinEditText.getText() != null)
                            activity.submitPin(activity.pinEditText.getText().toString(), false);
                    }
                }
                return;
            } else
            {
                activity.registerSmsReceiver();
                return;
            }
        } else
        {
            return;
        }
    }

    private final Pattern codePattern;
    final InputPinActivity activity;
    private final String tag;
    private final String keyword;
}
