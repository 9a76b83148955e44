package jp.quatenex.line.barato.activity.setting;

import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.provider.Settings;

/**
 * The extra button of the SNS network-error dialog: opens the device's network settings so the
 * connection can be fixed.
 */
final class AuthFailedOkListener implements DialogInterface.OnClickListener
{
    final SettingsSnsAuthBaseActivity activity;

    AuthFailedOkListener(SettingsSnsAuthBaseActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which)
    {
        try
        {
            activity.startActivity(new Intent(Settings.ACTION_WIRELESS_SETTINGS));
        }
        catch (ActivityNotFoundException e)
        {
        }
    }
}
