/*
 * Variant of PushDialogActivity that adds window flags to turn the screen on and show over the
 * lock screen before the parent's onCreate runs, then fixes portrait orientation on devices
 * without a hardware keyboard.
 */
package jp.quatenex.line.barato.activity.pushdialog;

import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.WindowManager;

/**
 * Push dialog shown while the screen is off or locked.
 */
public class PushDialogSleepActivity extends PushDialogActivity
{
    @Override
    public void onCreate(final Bundle savedInstanceState)
    {
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON
                | WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED);
        super.onCreate(savedInstanceState);

        if (!hasHardwareKeyboard())
        {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }

    /**
     * Any keyboard type other than KEYBOARD_NOKEYS counts; if reading the configuration throws,
     * none is assumed, so portrait is set.
     */
    private boolean hasHardwareKeyboard()
    {
        try
        {
            return getResources().getConfiguration().keyboard != Configuration.KEYBOARD_NOKEYS;
        }
        catch (Exception e)
        {
            return false;
        }
    }
}
