package jp.quatenex.line.barato.activity.shop;

import android.app.Dialog;

import jp.quatenex.line.barato.util.DialogHelper;
import unnamed.ResultCallback5;

/**
 * The server's answer to a serial number registration: on success the screen closes with
 * RESULT_OK, on failure the error is shown and the numbers can be entered again.
 */
final class SerialNumberRegisterCallback implements ResultCallback5 {
    final ShopEventSerialNumberActivity activity;

    SerialNumberRegisterCallback(ShopEventSerialNumberActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSuccess(Object result) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                dismissProgress();
                activity.setResult(-1);
                activity.finish();
            }
        });
    }

    @Override
    public final void onError(final Throwable error) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                dismissProgress();
                Dialog dialog = DialogHelper.createErrorDialog(activity.context, error, null);
                if (dialog != null && !activity.isFinishing()) {
                    dialog.show();
                }
            }
        });
    }

    private void dismissProgress() {
        if (activity.progressDialog != null && activity.progressDialog.isShowing()) {
            activity.progressDialog.dismiss();
        }
    }
}
