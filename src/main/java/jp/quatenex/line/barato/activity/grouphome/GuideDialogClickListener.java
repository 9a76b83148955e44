/*
 * Dialog click handler that starts a GuideSaveTask on the guide activity and passes it the
 * confirmed flag.
 */
package jp.quatenex.line.barato.activity.grouphome;

import android.content.DialogInterface;

final class GuideDialogClickListener implements DialogInterface.OnClickListener
{
	GuideDialogClickListener(OneToOneHomeGuideActivity activity)
	{
		this.activity = activity;
	}

	final OneToOneHomeGuideActivity activity;

	boolean confirmed;

	@Override
	public final void onClick(DialogInterface d, int which)
	{
		synchronized (this)
		{
			// A task is started only while the activity's saveTask is null; once set, later clicks
			// do nothing.
			if (this.activity.saveTask == null)
			{
				this.activity.saveTask = new GuideSaveTask(
						this.activity);
				this.activity.saveTask.execute(new Boolean[] { Boolean.valueOf(this.confirmed) });
			}
		}
	}
}
