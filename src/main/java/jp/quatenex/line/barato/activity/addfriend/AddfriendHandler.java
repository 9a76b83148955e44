/*
 * Handles messages posted to AddfriendActivity, keyed by what. Code 1 shows a dialog naming the
 * SNS provider, with a GoToMainClickListener attached. Code 2 shows an error, code 3 passes SMS
 * candidates to the friend adapter, and code 4 passes filter names to it. A message whose obj has
 * the wrong type is dropped, except for code 2.
 */
package jp.quatenex.line.barato.activity.addfriend;

import android.app.Activity;
import android.os.Message;

import java.util.List;

import unnamed.SnsPlatform;
import unnamed.ProviderLabels;

import jp.quatenex.line.barato.activity.ActivityHandler;
import jp.quatenex.line.barato.common.view.DialogUtil;

final class AddfriendHandler
extends ActivityHandler
{
	public AddfriendHandler(AddfriendActivity activity)
	{
		super(activity);
	}
	
	@Override
	protected final void handleMessage(Activity activity, Message message)
	{
		AddfriendActivity addfriendActivity = (AddfriendActivity)activity;
		switch (message.what)
		{
		default: 
			return;
		case 1: 
			if ((message.obj instanceof SnsPlatform))
			{
				SnsPlatform user = (SnsPlatform)message.obj;
				DialogUtil.createAndShowDialog(addfriendActivity.context, null, addfriendActivity.getString(2131167755, new Object[] { ProviderLabels.getProviderName(user) }), Integer.valueOf(2131167756), new GoToMainClickListener(addfriendActivity), Integer.valueOf(2131166262), null, false);
				return;
			}
			break;
		case 2: 
			if ((message.obj instanceof Throwable))
			{
				addfriendActivity.showError((Throwable)message.obj);
				return;
			}
			// Code 2 always reaches showError and passes null when obj is not a Throwable.
			addfriendActivity.showError((Throwable)null);
			return;
		case 3: 
			if ((message.obj instanceof List))
			{
				List items = (List)message.obj;
				if (addfriendActivity.friendAdapter != null) {
					addfriendActivity.friendAdapter.setSmsCandidates(items);
				}
			}
			return;
		case 4: 
			if ((message.obj instanceof List))
			{
				List ids = (List)message.obj;
				// The list is copied into a String array of the same size; an element that is not
				// a String makes toArray throw ArrayStoreException.
				addfriendActivity.friendAdapter.setFilterNames((String[])ids.toArray(new String[ids.size()]));
				return;
			}
			break;
		}
	}
}
