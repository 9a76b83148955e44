/*
 * Handles a dialog button click by showing a short toast with the which value Android passes
 * appended, so a tester can see which button fired.
 */
package jp.quatenex.line.barato.activity.test;

import android.content.Context;
import android.content.DialogInterface;
import android.widget.Toast;

final class ConfirmClickListener
  implements DialogInterface.OnClickListener
{
	final DialogTestActivity activity;
	final Context context;

	ConfirmClickListener(DialogTestActivity activity, Context context)
	{
	  this.activity = activity;
	  this.context = context;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which)
	{
	  Toast.makeText(this.context, "confirm, " + which, Toast.LENGTH_SHORT).show();
	}

}
