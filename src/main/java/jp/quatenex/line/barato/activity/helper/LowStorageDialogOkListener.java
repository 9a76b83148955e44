/*
 * OK handler of the low-storage dialog. It saves the current time as the last-warning time and
 * disarms the notifier under its lock, so shouldShowWarning stays false until arm is called again
 * and more than three days have passed.
 */
package jp.quatenex.line.barato.activity.helper;

import android.content.DialogInterface;

import jp.quatenex.line.barato.model.PreferenceKey;

import unnamed.SettingDao;

final class LowStorageDialogOkListener implements DialogInterface.OnClickListener {

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        try {
            long now = System.currentTimeMillis();
            synchronized (LowStorageNotifier.class) {
                SettingDao.getInstance().saveLongSetting(PreferenceKey.STORAGE_NOT_AVAILABLE_LAST_CHECK_TIME, now);
                LowStorageNotifier.armed = false;
            }
        } catch (Exception e) { }
        // The dismiss runs even if saving the setting threw.
        dialog.dismiss();
    }

}
