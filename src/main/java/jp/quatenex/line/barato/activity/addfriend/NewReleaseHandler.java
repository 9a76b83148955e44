/*
 * Turns a map from buddy mid to release time into the new-release list. It first records or clears
 * the check time and then collects the mids and the largest time. It gives the list to the
 * callback, if there is one, and stores the list and flag globally when the request had no
 * callback or was for the signed-in user. Last, it passes the largest time to
 * updateLatestReleaseTime.
 */
package jp.quatenex.line.barato.activity.addfriend;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Map;
import java.util.Set;

import unnamed.AccountManager;
import unnamed.SettingDao;
import jp.quatenex.line.barato.model.PreferenceKey;

final class NewReleaseHandler
{
	final BuddyNewReleaseManager owner;

	NewReleaseHandler(final BuddyNewReleaseManager manager)
	{
		owner = manager;
	}

	/* newReleaseMapを処理する */
	public static void handleResponse(final NewReleaseCallback callback, final Object response)
	{
		// A null response still records the check time for a signed-in user's callback but skips
		// everything else; with no callback, only a non-empty map clears the check time.
		final Map newRelMap = (Map) response;

		// recordCheckTime
		if (callback != null)
		{

			// もし、コールバックのMidと異なる場合、保存する意味がない

			if (callback.getUserMid().equals(AccountManager.getInstance().getUserMid()))
				BuddyNewReleaseManager.saveCheckTime(String.valueOf(Calendar.getInstance().getTimeInMillis())); // チェック時刻を記録
		}

		else if (newRelMap != null && newRelMap.size() > 0)
			BuddyNewReleaseManager.saveCheckTime((String) null); // チェック時刻をクリア

		if(newRelMap != null) {
			long latestReleaseTime = 0;
			final List newReleases = new ArrayList();
	
			// saveNewRelease Map<Mid, updateTime>

			for (final Map.Entry entry : (Set<Map.Entry>) newRelMap.entrySet())
			{
				// Example: {a=100, b=250} gives a latest time of 250 and the list [a, b] in map
				// order. An empty map leaves the latest time at 0, which is saved only when the
				// stored time is missing, unparsable or negative.
				latestReleaseTime = Math.max(((Long) entry.getValue()).longValue(), latestReleaseTime);
				newReleases.add((String) entry.getKey());
			}

			boolean saveToGlobal = false;

			if (callback != null)
			{
				// 自分のMIDと同一の場合にフラグを保存

				saveToGlobal = callback.getUserMid().equals(AccountManager.getInstance().getUserMid());
				// The callback receives the list even for another user, but only the signed-in
				// user's list becomes global.
				callback.onNewReleases(newReleases);
				
			}
			else
			{
				saveToGlobal = true;
			}

			if (saveToGlobal)
			{
				BuddyNewReleaseManager.getInstance().setNewReleases(newReleases);
				// The flag is stored as the string true or false depending on whether any mid came
				// back.
				SettingDao.getInstance().saveSetting(null, PreferenceKey.BUDDY_NEW_FLAG, String.valueOf(newReleases.size() > 0 ? true : false));
			}
			BuddyNewReleaseManager.updateLatestReleaseTime(latestReleaseTime);
		}
	}
}
