/*
 * Runs a fixed series of startup chores in order: clears the temporary image cache, makes sure a
 * .nomedia marker exists in the storage directory, records the launch, loads cached channels,
 * refreshes the account, then syncs missing settings and the locale with the server. Failures in
 * the cache, .nomedia, retry-setting and locale steps are caught so later steps still run; the
 * steps between them are not guarded.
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
import jp.quatenex.line.barato.service.LocaleSync;

import unnamed.AccountManager;
import unnamed.ApiClient;
import unnamed.BroadcastHelper;
import unnamed.ChannelCache;
import unnamed.FileUtils;
import unnamed.ImageFileException;
import unnamed.ImageFileManager;
import unnamed.SettingDao;
import unnamed.SettingFlag;
import unnamed.SettingsManager;
import unnamed.StringUtils;
import unnamed.UpdateSettingsTask;

final class MainStartupTask implements Runnable
{
    @Override
    public final void run() {
        try {
            ApplicationHolder.getApplication();
            ImageFileManager.clearCache();
        } catch (ImageFileException e) {
            Log.e("MainActivityTaskManager", "failed to clear temp image dir", e);
        }

        try
        {
            ApplicationHolder.getApplication();
            File mediaDir = FileUtils.getStorageDir();
            File f = new File(mediaDir, ".nomedia");
            if (!f.exists()) {
                LineApplication lineAppContext = ApplicationHolder.getApplication();
                File mediaDirOnExternalStorage = FileUtils.getStorageDir();
                File nomedia = new File(mediaDirOnExternalStorage, ".nomedia");
                // The file is checked again before creating it, and createNewFile returns false if
                // it already exists, so the broadcast goes out only when this call made the file.
                if ((!nomedia.exists()) && (nomedia.createNewFile()))
                {
                    BroadcastHelper.sendBroadcast(lineAppContext, new Intent("android.intent.action.MEDIA_MOUNTED", Uri.parse("file://" + Environment.getExternalStorageDirectory())));
                }
            }

        }
        catch (ImageFileException e)
        {
            Log.e("MainActivityTaskManager", "failed to check .nomedia file.", e);
        }
        catch (Exception e) {
            Log.e("MainActivityTaskManager", "failed to create .nomedia file.", e);
        }

        ApplicationHolder.getApplication().recordLaunch(null);
        ChannelCache.getInstance().loadFromStorage();

        AccountManager.getInstance().refresh();

        // When the add-me setting has never been stored, the phone-number search privacy flag is
        // sent to the server as false.
        if (SettingDao.getInstance().getSetting(PreferenceKey.APP_ALLOW_ADD_ME) == null) {
            ApiClient.getInstance().execute(new UpdateSettingsTask(SettingFlag.PRIVACY_SEARCH_BY_PHONE_NUMBER, Boolean.FALSE.toString(), null));
        }

        // Each setting whose stored value is null or empty is collected and passed in one call to
        // SettingsManager.applyTargets, whose exceptions are ignored.
        List retryTargets = new ArrayList();

        String val = SettingDao.getInstance().getSetting(PreferenceKey.EMAIL_CONFIRMATION_STATUS);
        if (StringUtils.isEmpty(val)) {
            retryTargets.add(SettingFlag.EMAIL_CONFIRMATION_STATUS);
        }
        val = SettingDao.getInstance().getSetting(PreferenceKey.ACCOUNT_MIGRATION_PINCODE);
        if (StringUtils.isEmpty(val)) {
            retryTargets.add(SettingFlag.ACCOUNT_MIGRATION_PINCODE);
        }

        if (retryTargets.size() > 0) {
            try {
                SettingsManager.applyTargets((SettingFlag[])retryTargets.toArray(new SettingFlag[0]), true, null);
            }
            catch (Exception e) {
            }
        }

        try {
            LocaleSync.syncLocaleSetting();
        } catch (Exception e) {
            Log.e("MainActivityTaskManager", "failed checkAndUpdateLocale().", e);
        }
    }
}
