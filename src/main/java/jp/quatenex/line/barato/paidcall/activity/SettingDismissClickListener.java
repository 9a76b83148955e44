/*
 * Dialog button handler for the paid call setting screen that only closes the dialog through
 * DialogHelper.dismissSafely, whichever button was pressed.
 */
package jp.quatenex.line.barato.paidcall.activity;

import android.content.DialogInterface;

import unnamed.DialogHelper;

final class SettingDismissClickListener implements DialogInterface.OnClickListener
{
	SettingDismissClickListener(final PaidCallSettingActivity owner)
	{
		this.owner = owner;
	}

	private final PaidCallSettingActivity owner;

	public final void onClick(final DialogInterface dialog, final int which)
	{
		DialogHelper.dismissSafely(dialog);
	}
}
