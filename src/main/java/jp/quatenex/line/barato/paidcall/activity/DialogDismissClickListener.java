/*
 * Dialog button handler that only closes the dialog, through DialogHelper.dismissSafely, whichever
 * button was pressed.
 */
package jp.quatenex.line.barato.paidcall.activity;

import android.content.DialogInterface;

import unnamed.DialogHelper;

final class DialogDismissClickListener implements DialogInterface.OnClickListener
{
	DialogDismissClickListener(final SettingsClickListener owner)
	{
		this.owner = owner;
	}

	private final SettingsClickListener owner;

	public final void onClick(final DialogInterface dialog, final int which)
    {
		DialogHelper.dismissSafely(dialog);
    }
}
