/*
 * Reads the battery state from the sticky battery-changed broadcast, which each public method
 * fetches fresh on every call through getBatteryIntent.
 */
package jp.quatenex.line.barato.util;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;

import jp.quatenex.line.barato.ApplicationHolder;

public final class BatteryUtils
{
    public static final boolean isCharging()
    {
        Intent intent = getBatteryIntent();
        if (intent != null) {
            // A missing status extra yields -1, so an unreadable status counts as not charging;
            // only charging and full return true.
            switch (intent.getIntExtra("status", -1)) {
                case BatteryManager.BATTERY_STATUS_CHARGING:
                case BatteryManager.BATTERY_STATUS_FULL:
                    return true;
                default:
                    break;
            }
        }
        return false;
    }

    public static final float getBatteryLevel() {
        float batteryLevel = -1.0F;

        Intent batteryIntent = getBatteryIntent();

        if (batteryIntent == null) {
            batteryLevel = -1.0F;
        } else {
            int level = batteryIntent.getIntExtra("level", 0);
            // Defaulting scale to level+1 keeps the division from being by zero when the extra is
            // absent; level 50 with scale 100 gives 0.5, and no intent at all gives -1.
            int scale = batteryIntent.getIntExtra("scale", level + 1);

            batteryLevel = (float) level / scale;
        }

        return batteryLevel;
    }

    private static final Intent getBatteryIntent()
    {
        IntentFilter intentFilter = new IntentFilter("android.intent.action.BATTERY_CHANGED");
        Intent intent = null;
        Context context = ApplicationHolder.getContext();
        try {
            // Passing a null receiver registers nothing and just returns the last sticky
            // broadcast; any exception leaves the result null, which both callers treat as
            // unknown.
            intent = context.registerReceiver(null, intentFilter);
        } catch (Exception ex) {
        }
        return intent;
    }
}
