/*
 * Shows a short "yes" toast each time the dialog button it is attached to is clicked, ignoring the
 * dialog and the which value; the activity field is not read.
 */
package jp.quatenex.line.barato.activity.test;

import android.content.Context;
import android.content.DialogInterface;
import android.widget.Toast;

final class YesClickListener
  implements DialogInterface.OnClickListener
{
	final DialogTestActivity activity;
	final Context context;

	YesClickListener(DialogTestActivity activity, Context context)
	{
	  this.activity = activity;
	  this.context = context;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
	  Toast.makeText(this.context, "yes", Toast.LENGTH_SHORT).show();
	}
}
