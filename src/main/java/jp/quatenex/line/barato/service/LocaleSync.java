package jp.quatenex.line.barato.service;

import java.util.Locale;

import jp.quatenex.line.barato.ApplicationHolder;
import jp.quatenex.line.barato.model.PreferenceKey;

import unnamed.SettingFlag;
import unnamed.HomeUserService;
import unnamed.SharedExecutor;
import unnamed.SettingDao;
import unnamed.UpdateSettingsTask;

public final class LocaleSync {

    /**
     * Sends a locale update and tells home of the new language only when no sent locale is stored or it differs
     * from the current configuration locale; otherwise nothing is sent.
     */
    public static final void syncLocaleSetting() {
        final Locale currentLocale = ApplicationHolder.getApplication().getResources().getConfiguration().locale;
        final String oldLocaleString = SettingDao.getInstance().getSetting(PreferenceKey.SENT_LOCALE);

        if (oldLocaleString == null || oldLocaleString.equals(currentLocale.toString()) == false) {
            SharedExecutor.getInstance().execute(new UpdateSettingsTask(
                    SettingFlag.PREFERENCE_LOCALE, currentLocale.toString(), null));
            HomeUserService.notifyLanguageChanged();
        }
    }

}
