package jp.quatenex.line.barato.service;

import java.util.Locale;

import jp.quatenex.line.barato.ApplicationHolder;
import jp.quatenex.line.barato.model.PreferenceKey;

import unnamed.SettingAttribute;
import unnamed.SettingSyncScheduler;
import unnamed.SettingUpdateQueue;
import unnamed.SettingDao;
import unnamed.UpdateSettingRequest;

public final class LocaleSync {

    /**
     * Queues a locale update and schedules a sync only when no sent locale is stored or it differs
     * from the current configuration locale; otherwise nothing is sent.
     */
    public static final void syncLocaleSetting() {
        final Locale currentLocale = ApplicationHolder.getApplication().getResources().getConfiguration().locale;
        final String oldLocaleString = SettingDao.getInstance().getSetting(PreferenceKey.SENT_LOCALE);

        if (oldLocaleString == null || oldLocaleString.equals(currentLocale.toString()) == false) {
            SettingUpdateQueue.getInstance().add(new UpdateSettingRequest(
                    SettingAttribute.PREFERENCE_LOCALE, currentLocale.toString(), null));
            SettingSyncScheduler.schedule();
        }
    }

}
