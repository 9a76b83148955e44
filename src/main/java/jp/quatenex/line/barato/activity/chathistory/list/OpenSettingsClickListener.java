/*
 * Dialog button handler that opens the settings activity with "extra_id" set to 16, unless the
 * activity is null or finishing. The dialog and the button index are not used.
 */
package jp.quatenex.line.barato.activity.chathistory.list;

import android.content.DialogInterface;
import android.content.Intent;

import jp.quatenex.line.barato.activity.chathistory.ChatHistoryActivity;
import jp.quatenex.line.barato.activity.setting.SettingsBaseFragmentActivity;

final class OpenSettingsClickListener
implements DialogInterface.OnClickListener
{
	final SuggestRejectTask task;
	final ChatHistoryActivity activity;

	OpenSettingsClickListener(SuggestRejectTask task, ChatHistoryActivity activity)
	{
		this.task = task;
		this.activity = activity;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which)
	{
		if ((this.activity != null) && (!this.activity.isFinishing()))
			this.activity.startActivity(new Intent(this.activity, SettingsBaseFragmentActivity.class).putExtra("extra_id", 16));
	}
}
