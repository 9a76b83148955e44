/*
 * Sends the device's current locale to settings when it differs from the value stored under
 * SENT_LOCALE, or when nothing is stored. It then notifies HomeUserService.
 */
package jp.quatenex.line.barato.service;

import java.util.Locale;

import jp.quatenex.line.barato.ApplicationHolder;
import jp.quatenex.line.barato.model.PreferenceKey;

import unnamed.HomeUserService;
import unnamed.SettingDao;
import unnamed.SettingFlag;
import unnamed.SharedExecutor;
import unnamed.UpdateSettingsTask;

public final class LocaleUpdater
{
	public static final void syncLocale() {
		Locale locale = ApplicationHolder.getApplication().getResources().getConfiguration().locale;
		String previousLocaleStr = SettingDao.getInstance().getSetting(PreferenceKey.SENT_LOCALE);
		// For example, a stored "ja_JP" with a current "en_US" triggers the update, while equal
		// strings skip it.
		if (previousLocaleStr == null || previousLocaleStr.equals(locale.toString()) == false) {
			SharedExecutor.getInstance().execute(new UpdateSettingsTask(SettingFlag.PREFERENCE_LOCALE, locale.toString(), null));
			HomeUserService.notifyLanguageChanged();
		}
	}
}
