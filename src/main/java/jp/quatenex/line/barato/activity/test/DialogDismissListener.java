/*
 * Shows a short "dismiss" toast through the stored context each time the dialog it is registered
 * on is dismissed; the activity field is not read here.
 */
package jp.quatenex.line.barato.activity.test;

import android.content.Context;
import android.content.DialogInterface;
import android.widget.Toast;

final class DialogDismissListener
  implements DialogInterface.OnDismissListener
{
	final DialogTestActivity activity;
	final Context context;

	DialogDismissListener(DialogTestActivity activity, Context context)
	{
	  this.activity = activity;
	  this.context = context;
	}

	@Override
	public final void onDismiss(DialogInterface dialog)
	{
	  Toast.makeText(this.context, "dismiss", Toast.LENGTH_SHORT).show();
	}
}
