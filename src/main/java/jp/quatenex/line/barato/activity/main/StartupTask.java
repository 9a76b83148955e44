/*
 * Performs one pass of startup housekeeping when run. It clears the image cache, makes sure a
 * .nomedia file exists in the data directory, records the launch, loads cached channels and sets
 * up a connection. It then fills in settings that are not stored locally and syncs the locale. The
 * image-cache, .nomedia, settings-send and locale steps each catch their own exceptions, so one
 * failure does not stop the later steps. The steps between them have no such guard, and an
 * exception there ends the run.
 */
package jp.quatenex.line.barato.activity.main;

import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.util.Log;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import jp.quatenex.line.barato.ApplicationHolder;
import jp.quatenex.line.barato.LineApplication;
import jp.quatenex.line.barato.model.PreferenceKey;
import jp.quatenex.line.barato.service.LocaleUpdater;

import unnamed.BroadcastHelper;
import unnamed.ChannelCache;
import unnamed.ConnectionManager;
import unnamed.ImageFileException;
import unnamed.ImageFileManager;
import unnamed.SettingDao;
import unnamed.SettingFlag;
import unnamed.UpdateSettingsTask;
import unnamed.SettingsUpdater;
import unnamed.SharedExecutor;
import unnamed.StorageUtils;
import unnamed.StringUtils;

final class StartupTask implements Runnable
{
	@Override
	public final void run()
	{
		try
		{
			ApplicationHolder.getApplication();
			ImageFileManager.clearCache();
		} catch (ImageFileException e) {
			Log.e("MainActivityTaskManager", "failed to clear temp image dir", e);
		}

		try
		{
			ApplicationHolder.getApplication();
			File dataDir = StorageUtils.getDataDir();
			File noMediaFile = new File(dataDir, ".nomedia");
			if (!noMediaFile.exists())
			{
                LineApplication application = ApplicationHolder.getApplication();
                File mediaFile = new File(StorageUtils.getDataDir(), ".nomedia");
                // createNewFile returns false when the file already exists, so the broadcast goes
                // out only when this run actually created the file.
                if (!mediaFile.exists() && mediaFile.createNewFile())
                {
                    Uri uri = Uri.parse((new StringBuilder("file://")).append(Environment.getExternalStorageDirectory()).toString());
                    Intent intent = new Intent("android.intent.action.MEDIA_MOUNTED", uri);
                    BroadcastHelper.sendBroadcast(application, intent);
                }
			}
		}
		catch (Exception e)
		{
			Log.e("MainActivityTaskManager", "failed to create .nomedia file.", e);
		}

		ApplicationHolder.getApplication().recordLaunch(null);
		ChannelCache.getInstance().loadFromStorage();
		ConnectionManager.getSnsAdaptorConnectionByAccount();

		// A null stored value means the add-me preference was never saved. In that case the
		// phone-number search setting is sent as "false" on the shared executor, without waiting
		// for the result.
		if (SettingDao.getInstance().getSetting(PreferenceKey.APP_ALLOW_ADD_ME) == null)
		{
			SharedExecutor.getInstance().execute(new UpdateSettingsTask(SettingFlag.PRIVACY_SEARCH_BY_PHONE_NUMBER, "false", null));
		}

		// Flags whose stored value StringUtils.isEmpty reports as empty are gathered for a single
		// sendSettings call. For example, if only the PIN code is empty, the array holds just
		// ACCOUNT_MIGRATION_PINCODE, and with neither empty no call is made.
		List settingsList = new ArrayList();
		if (StringUtils.isEmpty(SettingDao.getInstance().getSetting(PreferenceKey.EMAIL_CONFIRMATION_STATUS))) {
			settingsList.add(SettingFlag.EMAIL_CONFIRMATION_STATUS);
		}
		if (StringUtils.isEmpty(SettingDao.getInstance().getSetting(PreferenceKey.ACCOUNT_MIGRATION_PINCODE))) {
			settingsList.add(SettingFlag.ACCOUNT_MIGRATION_PINCODE);
		}
		if (settingsList.size() > 0)
		{
			try
			{
				// Any failure here is ignored, so the locale sync below still runs.
				SettingsUpdater.sendSettings((SettingFlag[])settingsList.toArray(new SettingFlag[0]), true, null);
			}
			catch (Exception e)
			{

            }
		}
		try
		{
			LocaleUpdater.syncLocale();
		}
		catch (Exception e)
		{
			Log.e("MainActivityTaskManager", "failed checkAndUpdateLocale().", e);
		}
	}
}
