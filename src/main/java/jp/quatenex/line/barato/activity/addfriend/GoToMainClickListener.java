/*
 * Dialog button listener that opens the main screen on its friend tab. The dialog and which are
 * ignored, so every button wired to this listener leads to the same place.
 */
package jp.quatenex.line.barato.activity.addfriend;

import android.content.DialogInterface;
import android.content.Intent;

import jp.quatenex.line.barato.activity.main.MainActivity;

final class GoToMainClickListener
    implements DialogInterface.OnClickListener
{
	final AddfriendActivity activity;
	
	GoToMainClickListener(AddfriendActivity activity)
	{
		this.activity = activity;
	}
	
	@Override
	public final void onClick(DialogInterface dialog, int which)
	{
		Intent intent = MainActivity.createFriendTabIntent(activity.getApplicationContext());
		// FLAG_ACTIVITY_NEW_TASK, started from the application context
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		activity.getApplicationContext().startActivity(intent);
	}
}
