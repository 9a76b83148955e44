/*
 * Reads incoming SMS broadcasts to fill in the verification PIN. From messages that mention
 * "line", it takes a 4 to 6 digit code from the newest one. It fills that code in while the
 * session is at INPUTING_PIN and submits it only when InputPinActivity is the top task. When
 * nothing matches, it registers again.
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

final class PinSmsReceiver extends BroadcastReceiver
{

    PinSmsReceiver(InputPinActivity inputpinactivity)
    {
        activity = inputpinactivity;
        tag = "SmsReceiver";
        keyword = "line";
        // The digits need a non-digit on each side, so in the lowercased body "line code 1234 ok"
        // the match is 1234. A code at the very start or end of the body, or a 7-digit run, does
        // not match.
        pinPattern = Pattern.compile("\\D+(\\d{4,6})\\D+");
    }

    @Override
    public final void onReceive(Context context, Intent intent)
    {
        // Unregistering first means each registration handles at most one broadcast, so the else
        // branch below must register again.
        activity.unregisterSmsReceiver();
        Bundle extras = intent.getExtras();
        if (extras == null)
        {
            return;
        }
        String pin = null;
        // Starting at Long.MIN_VALUE with >= lets the first match win, and a later message with an
        // equal timestamp replaces it.
        long latestTimestamp = Long.MIN_VALUE;
        Object[] pdus = (Object[])extras.get("pdus");
        // keep the code of the newest matching message
        for (Object pdu : pdus)
        {
            SmsMessage message = SmsMessage.createFromPdu((byte[])pdu);
            long timestamp = message.getTimestampMillis();
            String body = StringUtils.nullToEmpty(message.getDisplayMessageBody()).toLowerCase();
            Matcher matcher = pinPattern.matcher(body);
            if (body.contains("line") && matcher.find())
            {
                String code = matcher.group(1);
                if (code != null && timestamp >= latestTimestamp)
                {
                    pin = code;
                    latestTimestamp = timestamp;
                }
            }
        }
        if (pin != null)
        {
            if (activity.session.getStep() == RegistrationStep.INPUTING_PIN && activity.pinEditText != null)
            {
                activity.pinEditText.setText(pin);
                List<ActivityManager.RunningTaskInfo> list = ((ActivityManager)context.getSystemService("activity")).getRunningTasks(1);
                // getRunningTasks(1) returns at most the top task. Unless that task's top activity
                // is InputPinActivity, the code stays in the field without being submitted.
                if (!list.isEmpty() && (new ComponentName(context, InputPinActivity.class)).equals(list.get(0).topActivity)
                        && activity.pinEditText.getText() != null)
                {
                    String s = activity.pinEditText.getText().toString();
                    activity.submitPin(s, false);
                }
            }
        } else
        {
            activity.registerSmsReceiver();
        }
    }

    final InputPinActivity activity;
    private final String tag;
    private final String keyword;
    private final Pattern pinPattern;
}
