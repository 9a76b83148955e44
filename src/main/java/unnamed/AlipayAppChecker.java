package unnamed;

import android.app.Activity;
import android.content.Intent;

import com.alipay.android.app.IAlixPay;

/**
 * Checks that the Alipay payment service is on the device before a payment. Updates of the Alipay
 * app report through AlipayUpdater: a fetched installer, the end of the update, or its status.
 */
public final class AlipayAppChecker implements AlipayUpdater.Listener {
    /** Status given when no Alipay payment service is installed. */
    public static final int NOT_INSTALLED = 4;

    private final Activity activity;
    private AlipayAppCheckListener listener;

    public AlipayAppChecker(Activity activity) {
        this.activity = activity;
    }

    public final void setListener(AlipayAppCheckListener listener) {
        this.listener = listener;
    }

    public final void check() {
        Intent service = new Intent(IAlixPay.class.getName());
        if (activity.getPackageManager().queryIntentServices(service, 0).isEmpty()) {
            onUpdateStatus(NOT_INSTALLED);
        } else {
            onUpdateFinished();
        }
    }

    @Override
    public final void onUpdateDownloaded(String apkPath) {
        if (listener != null) {
            listener.onInstallApk(apkPath);
        }
    }

    @Override
    public final void onUpdateFinished() {
        if (listener != null) {
            listener.onAlipayReady();
        }
    }

    @Override
    public final void onUpdateStatus(int status) {
        if (listener != null) {
            listener.onMarketError(status);
        }
    }
}
