/*
 * Handles a tap on the date-settings item of the SSL date dialog by opening the system date
 * settings screen, then dismissing the dialog.
 */
package jp.quatenex.line.barato.activity.helper;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;

final class DateSettingsClickListener implements DialogInterface.OnClickListener {
	final Context context;
	DateSettingsClickListener(Context context) {
		this.context = context;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
        try {
            Intent intent = new Intent("android.settings.DATE_SETTINGS");
            context.startActivity(intent);
        } catch (Exception e) { }
		// This runs even if starting the settings activity threw, because that exception is
		// swallowed.
		dialog.dismiss();
	}
}
