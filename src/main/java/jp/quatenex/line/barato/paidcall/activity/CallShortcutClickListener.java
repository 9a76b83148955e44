package jp.quatenex.line.barato.paidcall.activity;

import android.content.Context;
import android.content.DialogInterface;

import unnamed.CallSettingsManager;
import unnamed.DialogHelper;
import unnamed.DrawableIds;
import unnamed.StringResourceIds;

final class CallShortcutClickListener implements DialogInterface.OnClickListener
{
	CallShortcutClickListener(final SettingsClickListener owner, final Context context)
	{
		this.owner = owner;
		this.context = context;
	}

	private final SettingsClickListener owner;
	private final Context context;

	public final void onClick(final DialogInterface dialog, final int which)
    {
		CallSettingsManager.createShortcut(this.context, this.context.getString(StringResourceIds.call_shortcut_name), DrawableIds.paidcall_icon, "line://call");
		// Dismissed only after the shortcut request has been made.
		DialogHelper.dismissSafely(dialog);
    }
}
