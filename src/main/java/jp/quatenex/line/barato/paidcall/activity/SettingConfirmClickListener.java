package jp.quatenex.line.barato.paidcall.activity;

import android.content.DialogInterface;

import unnamed.DialogHelper;

final class SettingConfirmClickListener implements DialogInterface.OnClickListener
{
	SettingConfirmClickListener(final PaidCallSettingActivity owner)
	{
		this.owner = owner;
	}

	private final PaidCallSettingActivity owner;

	/**
	 * Opens the phone number registration page first, then closes the dialog, whichever button fired.
	 */
	public final void onClick(final DialogInterface dialog, final int which)
	{
		this.owner.openWebPage();
		DialogHelper.dismissSafely(dialog);
	}
}
