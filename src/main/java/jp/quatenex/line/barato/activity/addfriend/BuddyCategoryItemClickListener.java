/*
 * Opens a profile dialog for the tapped buddy. If the main database already holds a contact with
 * the buddy's mid, a friend dialog is used; otherwise a simple profile dialog is built from the
 * Contact2. The dialog gets a BuddyCategoryDialogCallback, and the tap is reported with the mid
 * before the dialog is shown.
 */
package jp.quatenex.line.barato.activity.addfriend;

import android.view.View;
import android.widget.AdapterView;

import jp.quatenex.line.barato.activity.profiledialog.ProfileDialog;

import unnamed.AnalyticsEvent;
import unnamed.ContactDao;
import unnamed.Contact2;
import unnamed.DatabaseManager;
import unnamed.DbType;
import unnamed.EventParam;
import unnamed.EventReporter;

final class BuddyCategoryItemClickListener
    implements AdapterView.OnItemClickListener
{
	final BuddyCategoryListActivity activity;
	
	BuddyCategoryItemClickListener(BuddyCategoryListActivity activity)
	{
		this.activity = activity;
	}
	
	@Override
	public final void onItemClick(AdapterView parent, View view, int position, long id)
	{
		Contact2 buddy = activity.buddyAdapter.getBuddy(position);
		ProfileDialog dialog;
		if (ContactDao.hasContact(DatabaseManager.getReadable(DbType.MAIN), buddy.mid)) {
			dialog = ProfileDialog.newFriendDialog(activity, buddy.mid);
		} else {
			dialog = ProfileDialog.newSimpleProfileDialog(activity, buddy);
		}
		// The callback is set before show, so the first action in the dialog already reaches it.
		dialog.setCallback(new BuddyCategoryDialogCallback(this));
		EventReporter.newBuilder(AnalyticsEvent.OFFICIALACCOUNT_CLICK_OFFICIAL_ACCOUNT_IN_ACCOUNT_MORE).putParam(EventParam.OFFICIALACCOUNT_MID, buddy.mid).send();
		dialog.show();
	}
}
