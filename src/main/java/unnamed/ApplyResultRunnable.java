/*
 * Applies fetched channel settings to the holder's fragment and does nothing once the activity is
 * finishing. A null settings object still reaches updateSettings, and only then, if the holder's
 * showError flag is set, a generic error dialog with no cause follows.
 */
package unnamed;

import android.content.DialogInterface;

import jp.quatenex.line.barato.util.DialogHelper;

/**
 * 設定取得結果を画面へ反映するRunnableです.
 */
final class ApplyResultRunnable implements Runnable {
    final SettingResultHolder holder;
    final ChannelSettings settings;

    ApplyResultRunnable(SettingResultHolder settingResultHolder, ChannelSettings channelSettings) {
        this.holder = settingResultHolder;
        this.settings = channelSettings;
    }

    @Override
    public final void run() {
        if (!this.holder.fragment.activity.isFinishing()) {
            this.holder.fragment.updateSettings(this.settings);
            if (this.holder.showError && this.settings == null) {
                DialogHelper.createErrorDialog(this.holder.fragment.context, (Throwable) null, (DialogInterface.OnClickListener) null);
            }
        }
    }
}
