/*
 * Handles a tap on the one-to-one home guide by showing a confirmation dialog whose message names
 * the activity's displayName, with a GuideDialogClickListener that carries this listener's confirm
 * flag to the save step.
 */
package jp.quatenex.line.barato.activity.grouphome;

import android.view.View;

import jp.quatenex.line.barato.R;

import jp.quatenex.line.barato.common.view.DialogUtil;

final class GuideClickListener implements View.OnClickListener
{
	final OneToOneHomeGuideActivity activity;

	final boolean confirm;

	GuideClickListener(OneToOneHomeGuideActivity activity, boolean confirm)
	{
		this.activity = activity;
		this.confirm = confirm;
	}

	@Override
	public final void onClick(View view)
	{
		GuideDialogClickListener listener = new GuideDialogClickListener(
				this.activity);
		// A new dialog listener is built on each tap and given the flag, so every dialog shown
		// reports this listener's setting.
		listener.confirmed = this.confirm;
		String message = this.activity.getString(
				R.string.oth_homeguide_leave_desc,
				new Object[] { this.activity.displayName });
		DialogUtil.showConfirmDialog(activity, message, listener);
	}
}
