/*
 * Keeps the process-wide list of newly released buddy mids. It fetches the list again through
 * ChatApiWrapper.loadMap when the cached list is missing, when the stored check time is 24 hours
 * old or more, or when the callback names a different user. NewReleaseHandler processes each
 * fetched map: it saves the check time, stores the list and the new flag through this class, and
 * passes the newest release time to updateLatestReleaseTime. updateLatestReleaseTime keeps the
 * highest time seen and refreshes the official-account badge when that time rises above an earlier
 * stored value.
 */
package jp.quatenex.line.barato.activity.addfriend;

import android.content.Intent;

import java.util.List;
import java.util.Map;

import jp.quatenex.line.barato.ApplicationHolder;
import jp.quatenex.line.barato.model.PreferenceKey;
import unnamed.AccountManager;
import unnamed.ServiceException;
import unnamed.BroadcastHelper;
import org.apache.thrift.TException;
import unnamed.ChatApiWrapper;
import unnamed.MoreMenuItem;
import unnamed.MoreMenuManager;
import unnamed.NumberParser;
import unnamed.SettingDao;
import unnamed.StringUtils;

public class BuddyNewReleaseManager
{

	static String TAG = "BuddyNewlyReleaseProxy";
	/**
	 * Created lazily with double-checked locking; volatile lets other threads see the fully built
	 * instance.
	 */
	private static volatile BuddyNewReleaseManager instance = null;
	private List newReleases;
	private final long cacheTimeMillis;

	public BuddyNewReleaseManager()
	{
		this.newReleases = null;
		// 24 × 60 × 60 × 1000 = 86,400,000 ms.
		this.cacheTimeMillis = (24L * 60L * 60L * 1000L);
	}

	public static BuddyNewReleaseManager getInstance()
	{
		if (instance == null)
		{
			synchronized (BuddyNewReleaseManager.class)
			{
				if (instance == null)
					instance = new BuddyNewReleaseManager();
			}
		}
		return instance;
	}

	/**
	 * Goes through fetchNewReleases, so a still-fresh cache sends no request. The callback carries
	 * the current user's mid, so its results are stored globally.
	 */
	public final void refresh()
	{
		// callbackはNoOp
		fetchNewReleases(new NoOpNewReleaseCallback(this, AccountManager.getInstance().getUserMid()));
	}

	/* newReleaseを取得する */
	public final void fetchNewReleases(final NewReleaseCallback callback)
	{
		final String time = SettingDao.getInstance().getSetting(PreferenceKey.BUDDY_CHECK_TIME);
		// Example: a check at 1,000,000 ms and a current time of 50,000,000 ms give an age of
		// 49,000,000 ms, which is under 86,400,000, so the cached list is returned.
		long lastTime = NumberParser.parseLong(time, -1L);

		// 最後のチェックタイムを見て、あまりに遠い（２４時間以上経過）なら、フェッチを行う

		boolean cacheAlive = newReleases != null && StringUtils.isNotEmpty(time) && System.currentTimeMillis() - lastTime < cacheTimeMillis;

		// さらに、別のMidの場合、フェッチを行う

		cacheAlive = cacheAlive && callback.getUserMid().equals(AccountManager.getInstance().getUserMid());

		if (cacheAlive)
		{
			// 最終更新時点のリストを返す。
			callback.onNewReleases(newReleases);
		}
		else
		{
			// The handler must be set before the request, because onResult does nothing without
			// one.
			callback.setHandler(new NewReleaseHandler(this));
			// If loadMap throws, the method returns without ever calling onNewReleases.
			try
			{
				// APIを用い、Buddyごとに更新時間を取得
				ChatApiWrapper.getInstance().loadMap(callback.getUserMid(), callback);
			}
			catch (final ServiceException e)
			{
				return;
			}
			catch (final TException e)
			{
				return;
			}
		}

	}

	/**
	 * Fetches synchronously with no callback and runs the map through the handler's null-callback
	 * path. That path stores the list and flag globally and, for a non-empty map, saves a null
	 * check time.
	 */
	public final int countNewReleases() throws ServiceException, TException
	{
		final Map response = ChatApiWrapper.getInstance().loadMap(AccountManager.getInstance().getUserMid(), null);
		new NewReleaseHandler(this).handleResponse(null, response);
		return response.size();
	}

	/* チェック時刻を保存 */
	static void saveCheckTime(final String checkTime)
	{
		SettingDao.getInstance().saveSetting(null, PreferenceKey.BUDDY_CHECK_TIME, checkTime);
	}

	/**
	 * Stores the string false as the new flag and asks MoreMenuManager to refresh the
	 * official-account badge.
	 */
	public static void clearNewFlag()
	{
		SettingDao.getInstance().saveSetting(null, PreferenceKey.BUDDY_NEW_FLAG, "false");
		MoreMenuManager.getInstance().updateBadgeState(MoreMenuItem.OFFICIAL_ACCOUNT);
	}

	public final List getNewReleases()
	{
		return this.newReleases;
	}

	/* newReleases のmutator */
	final void setNewReleases(final List newReleases)
	{
		this.newReleases = newReleases;
	}

	/* リリース時刻を更新する。新規更新アイコンをON */
	static void updateLatestReleaseTime(final long latestReleaseTime)
	{
		// An empty setting, and likewise an unparsable one, counts as -1.
		final String lastTimeStr = SettingDao.getInstance().getSetting(PreferenceKey.BUDDY_LATEST_RELEASE_TIME);
		long lastTime = -1L;
		if (StringUtils.isNotEmpty(lastTimeStr))
		{
			try
			{
				lastTime = Long.parseLong(lastTimeStr);
			}
			catch (final NumberFormatException e)
			{
				lastTime = -1L;
			}
		}

		// Example: stored 100 and new 150 saves 150 and updates the badge and broadcast, while
		// nothing stored and new 150 only saves 150 as the first baseline.
		if (latestReleaseTime > lastTime)
		{
			SettingDao.getInstance().saveSetting(null, PreferenceKey.BUDDY_LATEST_RELEASE_TIME, String.valueOf(latestReleaseTime));
			// 更新する場合のみ、バッジを更新
			// 比較として、過去のものは存在していなければならない
			if (lastTime > -1L)
			{
				MoreMenuManager.getInstance().updateBadgeState(MoreMenuItem.OFFICIAL_ACCOUNT);

				// オフィシャルアカウントバッジ更新
				BroadcastHelper.sendBroadcast(ApplicationHolder.getApplication(), new Intent("jp.quatenex.line.barato.common.UPDATE_BADGE_OF_BUDDY"));
			}

		}
	}
}
