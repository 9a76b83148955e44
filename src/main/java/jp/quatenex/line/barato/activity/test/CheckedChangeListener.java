/*
 * Reports a compound button's new checked state in a short toast, such as "checked :true", through
 * the stored context; the stored activity reference is not read here.
 */
package jp.quatenex.line.barato.activity.test;

import android.content.Context;
import android.widget.CompoundButton;
import android.widget.Toast;

final class CheckedChangeListener
  implements CompoundButton.OnCheckedChangeListener
{
	final DialogTestActivity activity;
	final Context context;

	CheckedChangeListener(DialogTestActivity activity, Context context)
	{
	  this.activity = activity;
      this.context = context;
	}

	@Override
	public final void onCheckedChanged(CompoundButton button, boolean isChecked)
	{
      Toast.makeText(this.context, "checked :" + isChecked, Toast.LENGTH_SHORT).show();
    }
}
