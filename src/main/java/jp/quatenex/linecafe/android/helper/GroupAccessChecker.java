/*
 * Decides whether the current user may enter a group, and shows an alert that finishes the
 * activity when not. checkGroupAccess fetches the group model through AppPrefs and returns 0 for
 * allowed, 1 for no model or no own user id, 2 for a blocked member and 3 for a non-member.
 * Membership is checked only for targets that require it. checkAndAlert uses the count of accepted
 * memberships from MembershipDao instead of the fetched model.
 */
package jp.quatenex.linecafe.android.helper;

import android.app.Activity;
import android.text.TextUtils;

import java.util.Iterator;

import jp.quatenex.linecafe.android.access.line.model.CafeRequestTarget;
import jp.quatenex.linecafe.android.access.line.model.LineGroupModel;
import jp.quatenex.linecafe.android.access.line.model.LineUserModel;
import jp.quatenex.linecafe.android.access.line.model.MemberStatus;

import unnamed.AccountManager;
import unnamed.ChatRoomBuilder;
import unnamed.DialogClickFinisher;
import jp.quatenex.line.barato.common.view.DialogUtil;
import unnamed.MembershipDao;

public final class GroupAccessChecker
{

	public static int checkGroupAccess(String s, CafeRequestTarget caferequesttarget)
	{
		LineGroupModel linegroupmodel;
		Iterator iterator;
		LineUserModel lineusermodel;
		try
		{
			linegroupmodel = AppPrefs.fetchGroupModel(caferequesttarget, s);
		}
		catch(Exception exception)
		{
			linegroupmodel = null;
		}
		// A missing model means the group could not be loaded, reported as 1.
		if(linegroupmodel == null)
			return 1;
		if(caferequesttarget.isMembershipRequired())
		{
			AppPrefs.getAidInstance();
			// The group id parameter is reused to hold the current user's id from here on.
			s = ChatRoomBuilder.getMyUserId();
			if(TextUtils.isEmpty(s))
				return 1;
			iterator = linegroupmodel.getMembers().iterator();
			// Linear search for the member whose id equals the own id; when the list runs out the
			// member is null, so the user is not in the group.
			do
			{
				if(iterator.hasNext())
				{
					lineusermodel = (LineUserModel)iterator.next();
				} else
				{
					lineusermodel = null;
					break;
				}
			} while(!s.equals(lineusermodel.getUserId()));
			if(lineusermodel == null)
				return 3;
			if(lineusermodel.getStatus() == MemberStatus.BLOCKED)
				return 2;
		}
		return 0;
	}

	public static boolean checkAndAlert(String s, Activity activity)
	{
		boolean flag = false;
		if(!TextUtils.isEmpty(s))
		{
			// The new instance is discarded; countAcceptedMembership is called statically.
			new MembershipDao();
			if(MembershipDao.countAcceptedMembership(s, AccountManager.getInstance().getCurrentUserId()) > 0)
				flag = true;
		}
		// Alerts when the id is empty or there is no accepted membership, and skips the alert for
		// a null activity.
		if(!flag && activity != null)
			DialogUtil.showAlert(activity, 0x7f07068b, new DialogClickFinisher(activity));
		return flag;
	}

	public static void showAlert(Activity activity)
	{
		DialogUtil.showAlert(activity, 0x7f07068b, new DialogClickFinisher(activity));
	}
}
