/*
 * Sends three local settings to the server: incoming-call notification, contact sync permission
 * and search by phone number. Each value goes as the string "true" or "false" in its own
 * updateSetting call, in the order the pairs are added. A call that throws stops the ones after
 * it.
 */
package unnamed;

import android.util.Pair;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class PrivacySettingsSyncJob extends QueueTask {
    private PrivacySettingsSyncJob() {
        super(-1, SyncType.SYNC_SETTINGS);
    }

    @Override
    public final Object execute() {
        List settingsToUpdate = new ArrayList();
        AppSettings.getInstance();

        boolean notifyIncomingCall = AppSettings.isIncomingCallNotificationEnabled();
        settingsToUpdate.add(new Pair(SettingFlag.NOTIFICATION_INCOMING_CALL, String.valueOf(notifyIncomingCall)));
        boolean allowContactSync = AppPrivacySettings.isAllowSendContact();
        settingsToUpdate.add(new Pair(SettingFlag.PRIVACY_SYNC_CONTACTS, String.valueOf(allowContactSync)));
        boolean allowPhoneSearch = AppPrivacySettings.isAllowAddMe();
        settingsToUpdate.add(new Pair(SettingFlag.PRIVACY_SEARCH_BY_PHONE_NUMBER, String.valueOf(allowPhoneSearch)));

        Iterator settingsIterator = settingsToUpdate.iterator();

        while (settingsIterator.hasNext()) {
            Pair entry = (Pair) settingsIterator.next();
            SettingFlag settingFlag = (SettingFlag) entry.first;
            String settingValue = (String) entry.second;
            AccountManager.getTalkClient().updateSetting(0, settingFlag, settingValue);
        }

        return null;
    }

    /**
     * The byte argument is ignored. This constructor only reaches the private one, which uses
     * priority -1 and SYNC_SETTINGS.
     */
    public PrivacySettingsSyncJob(byte arg) {
        this();
    }
}
