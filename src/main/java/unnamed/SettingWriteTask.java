/*
 * Runnable that saves one setting key and string value through NotificationSettings.putSetting
 * when an executor runs it. The boolean result of putSetting is ignored, so a failed save goes
 * unreported.
 */
package unnamed;

import jp.quatenex.line.barato.model.PreferenceKey;

final class SettingWriteTask implements Runnable {
    final NotificationSettings owner;
    final PreferenceKey type;
    final String value;

    SettingWriteTask(NotificationSettings owner, PreferenceKey type, String value) {
        this.owner = owner;
        this.type = type;
        this.value = value;
    }

    @Override
    public final void run() {
        NotificationSettings.putSetting(this.type, this.value);
    }
}
