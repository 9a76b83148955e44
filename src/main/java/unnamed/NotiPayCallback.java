/*
 * Receives the server result of changing the payment notification switch for a
 * PaymentSwitchListener, and the handler goes to BaseCallback. On success the new value is saved
 * under NOTI_PAY and the progress indicator is hidden. On error the owner's switch is flipped
 * back, progress is hidden and an error dialog is shown.
 */
package unnamed;

import android.os.Handler;

import jp.quatenex.line.barato.model.PreferenceKey;
import jp.quatenex.line.barato.util.DialogHelper;

/**
 * NOTI_PAY 設定の更新結果を受け取るコールバック
 */
final class NotiPayCallback extends BaseCallback {
    final PaymentSwitchListener listener;
    final boolean enabled;

    NotiPayCallback(PaymentSwitchListener listener, Handler handler, boolean enabled) {
        super(handler);
        this.listener = listener;
        this.enabled = enabled;
    }

    @Override
    public final void onSuccess(ReceiveOperation receiveOperation) {
        if (!this.listener.owner.getActivity().isFinishing()) {
            // The setting is stored only after the server accepts it, so a failure leaves the
            // saved value untouched.
            SettingDao.getInstance().saveBooleanSetting(PreferenceKey.NOTI_PAY, this.enabled);
            this.listener.owner.activity.dialogManager.hideProgress();
        }
    }

    @Override
    public final void onError(Throwable th) {
        if (!this.listener.owner.getActivity().isFinishing()) {
            // 失敗したのでチェック状態を元に戻す
            this.listener.owner.notiPayButton.setChecked(!this.enabled);
            this.listener.owner.activity.dialogManager.hideProgress();
            DialogHelper.createErrorDialog(this.listener.owner.context, th, null);
        }
    }
}
