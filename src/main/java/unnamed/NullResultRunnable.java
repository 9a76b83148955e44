/*
 * Reports a failed channel-settings fetch. Unless the activity is finishing, it clears the
 * fragment's settings by passing null and, when the holder's showError flag is set, shows a
 * generic error dialog with no cause.
 */
package unnamed;

import android.content.DialogInterface;

import jp.quatenex.line.barato.util.DialogHelper;

/**
 * 設定取得に失敗したときの結果通知用Runnableです.
 */
final class NullResultRunnable implements Runnable {
    final SettingResultHolder holder;

    NullResultRunnable(SettingResultHolder settingResultHolder) {
        this.holder = settingResultHolder;
    }

    @Override
    public final void run() {
        if (!this.holder.fragment.activity.isFinishing()) {
            this.holder.fragment.updateSettings((ChannelSettings) null);
            if (this.holder.showError) {
                DialogHelper.createErrorDialog(this.holder.fragment.context, (Throwable) null, (DialogInterface.OnClickListener) null);
            }
        }
    }
}
