/*
 * Turns a tap on one of the add-friend options into its screen. The view's Integer tag is mapped
 * through AddFriendItemType.fromCode, an analytics event for the chosen option is sent, and then
 * the matching activity is started from the owning AddfriendActivity; for INVITE, the invite
 * options are shown instead. A tag that is missing or not a known code leaves the tap with no
 * effect.
 */
package jp.quatenex.line.barato.activity.addfriend;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;

import jp.quatenex.line.barato.activity.qrcode.MyQRCodeActivity;
import jp.quatenex.line.barato.activity.qrcode.QRCodeCaptureActivity2;
import jp.quatenex.line.barato.activity.shake.ShakeActivity;

import unnamed.AccountManager;
import unnamed.AnalyticsEvent;
import unnamed.AnalyticsTracker;
import unnamed.EventReporter;
import unnamed.TrackingEvent;

final class AddFriendOptionClickListener
    implements android.view.View.OnClickListener
{
	final AddfriendActivity activity;
	
	AddFriendOptionClickListener(AddfriendActivity activity)
	{
		this.activity = activity;
	}
	
	@Override
	public final void onClick(View view)
	{
		// The null check runs before the cast; a tag that is not an Integer throws
		// ClassCastException, which the catch below absorbs.
		if (view.getTag() == null) {
			return;
		}
		try
		{
			Integer tag = (Integer)view.getTag();
			if (tag == null) {
				return;
			}
			// The tag is unboxed here. Codes 0 to 3 map to SHAKEIT, IDSEARCH, QRCODE and INVITE,
			// and any other value gives null.
			AddFriendItemType itemType = AddFriendItemType.fromCode(tag);
			if (itemType == null) {
				return;
			}
			switch (itemType)
			{
			case SHAKEIT: 
				EventReporter.newBuilder(AnalyticsEvent.ADDFRIENDS_CLICK_SHAKE_IT_IN_ADD_FRIENDS).send();
				activity.startActivity(new Intent(activity.context, ShakeActivity.class));
				break;
			case IDSEARCH: 
				EventReporter.newBuilder(AnalyticsEvent.ADDFRIENDS_CLICK_SEARCH_ID_IN_ADD_FRIENDS).send();
				activity.startActivity(new Intent(activity.context, AddFriendByUserIdActivity.class));
				break;
			case QRCODE: 
				EventReporter.newBuilder(AnalyticsEvent.ADDFRIENDS_CLICK_QRCODE_IN_ADD_FRIENDS).send();
				PackageManager packageManager = activity.context.getPackageManager();
				// Either a back camera or a front camera is enough to open the scanner.
				boolean hasCamera = packageManager.hasSystemFeature("android.hardware.camera");
				boolean hasFrontCamera = packageManager.hasSystemFeature("android.hardware.camera.front");
				// without any camera only the own QR code can be shown
				if (hasCamera || hasFrontCamera) {
					activity.startActivity(new Intent(activity.context, QRCodeCaptureActivity2.class));
				} else {
					activity.startActivity(new Intent(activity.context, MyQRCodeActivity.class).putExtra("SHOW_ONLY", true));
				}
				break;
			case INVITE: 
				EventReporter.newBuilder(AnalyticsEvent.ADDFRIENDS_CLICK_ADDRESSBOOK_IN_ADD_FRIENDS).send();
				AccountManager.resetAddressBookPrompt();
				InviteShareHelper.showInviteOptions(activity);
				AnalyticsTracker.getInstance().track(TrackingEvent.FRIENDS_INTIVE, null);
				break;
			default:
				break;
			}
		}
		catch (Exception e)
		{
			// An exception from the reporters or from starting an activity is printed rather than
			// thrown, so the click handler returns normally.
			e.printStackTrace();
		}
	}
}
