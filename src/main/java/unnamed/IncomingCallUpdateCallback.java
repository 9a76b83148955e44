package unnamed;

import android.app.ProgressDialog;

import jp.quatenex.line.barato.customview.settings.SettingButton;
import jp.quatenex.line.barato.util.ErrorDialogs;

/**
 * Result of sending the incoming-call popup setting: the progress dialog closes, and a failure
 * shows its error.
 */
final class IncomingCallUpdateCallback implements ResultCallback4 {
    final NotificationSettingsFragment fragment;
    final SettingButton item;
    final ProgressDialog dialog;

    IncomingCallUpdateCallback(NotificationSettingsFragment fragment, SettingButton item, ProgressDialog dialog) {
        this.fragment = fragment;
        this.item = item;
        this.dialog = dialog;
    }

    @Override
    public final void onResult(ReceiveOperation operation) {
        this.fragment.handler.post(new Runnable() {
            @Override
            public void run() {
                dismiss();
            }
        });
    }

    @Override
    public final void onFailure(ReceiveOperation operation, final Throwable error) {
        this.fragment.handler.post(new Runnable() {
            @Override
            public void run() {
                dismiss();
                if (fragment.isAdded()) {
                    ErrorDialogs.showErrorDialog(fragment.context, error, null);
                }
            }
        });
    }

    private void dismiss() {
        try {
            this.dialog.dismiss();
        } catch (IllegalArgumentException e) {
            // The dialog's window is already gone.
        }
    }
}
