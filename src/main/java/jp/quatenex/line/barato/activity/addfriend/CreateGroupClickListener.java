/*
 * Reports the create-group tap and opens GroupFormActivity. The intent names the application
 * context, but it is started through the activity, so the new screen joins the activity's own
 * task.
 */
package jp.quatenex.line.barato.activity.addfriend;

import android.content.Intent;
import android.view.View;

import jp.quatenex.line.barato.activity.group.GroupFormActivity;

import unnamed.AnalyticsEvent;
import unnamed.EventReporter;

final class CreateGroupClickListener
    implements android.view.View.OnClickListener
{
	final AddfriendActivity activity;
	
	CreateGroupClickListener(AddfriendActivity activity)
	{
		this.activity = activity;
	}
	
	@Override
	public final void onClick(View view)
	{
		EventReporter.newBuilder(AnalyticsEvent.ADDFRIENDS_CLICK_CREATE_GROUP_IN_ADD_FRIENDS).send();
		activity.startActivity(new Intent(activity.getApplicationContext(), GroupFormActivity.class));
	}
}
