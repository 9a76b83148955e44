/*
 * Dialog button handler that opens the call settings for the activity held by its
 * SettingsClickListener owner, whichever button fired, without dismissing the dialog itself.
 */
package jp.quatenex.line.barato.paidcall.activity;

import android.content.DialogInterface;

import unnamed.CallSettingsManager;

final class ConfirmDialogClickListener implements DialogInterface.OnClickListener
{
	ConfirmDialogClickListener(final SettingsClickListener owner)
	{
		this.owner = owner;
	}

	private final SettingsClickListener owner;

	public final void onClick(final DialogInterface dialog, final int which)
    {
		CallSettingsManager.openCallSettings(this.owner.activity);
    }
}
