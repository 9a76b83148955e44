/*
 * Adds the contact whose mid arrives as the message obj. For a non-empty String it makes sure a
 * progress dialog is up and runs an AddContactOperation on the shared executor, with the
 * activity's eventCallback receiving the result. The tracking event is recorded for every message,
 * even when nothing is added.
 */
package jp.quatenex.line.barato.activity.addfriend;

import android.app.Activity;
import android.os.Message;

import unnamed.AnalyticsTracker;
import unnamed.AddContactOperation;
import unnamed.SharedExecutor;
import unnamed.StringUtils;
import unnamed.TrackingEvent;

import jp.quatenex.line.barato.activity.ActivityHandler;

final class RecommendationHandler extends ActivityHandler
{
	RecommendationHandler(AddfriendActivity activity)
	{
		super(activity);
	}
	
	@Override
	protected final void handleMessage(Activity activity, Message message)
	{
		AddfriendActivity addfriendActivity = (AddfriendActivity)activity;
		if ((message.obj instanceof String))
		{
			String mid = (String)message.obj;
			if (StringUtils.isNotEmpty(mid))
			{
				// The progress dialog is ensured before the operation is handed to the executor,
				// so it is already up when the add starts.
				addfriendActivity.ensureProgressDialog();
				SharedExecutor.getInstance().execute(new AddContactOperation(mid, null, null, addfriendActivity.eventCallback));
			}
		}
		AnalyticsTracker.getInstance().track(TrackingEvent.FRIENDS_ADD_RECOMMENDATION, null);
	}
}
