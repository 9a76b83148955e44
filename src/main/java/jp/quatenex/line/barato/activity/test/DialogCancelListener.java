/*
 * Shows a short "cancel" toast for a dialog. onDismiss forwards to onCancel, so a cancel and a
 * plain dismiss produce the same toast. The stored activity is not read.
 */
package jp.quatenex.line.barato.activity.test;

import android.content.Context;
import android.content.DialogInterface;
import android.widget.Toast;

final class DialogCancelListener
  implements DialogInterface.OnCancelListener, DialogInterface.OnDismissListener
{
	final DialogTestActivity activity;
	final Context context;

	DialogCancelListener(DialogTestActivity activity, Context context)
	{
	  this.activity = activity;
	  this.context = context;
	}

	@Override
	public final void onCancel(DialogInterface dialog)
	{
	  Toast.makeText(this.context, "cancel", Toast.LENGTH_SHORT).show();
	}

	@Override
	public final void onDismiss(DialogInterface dialog)
	{
	  onCancel(dialog);
	}
}
