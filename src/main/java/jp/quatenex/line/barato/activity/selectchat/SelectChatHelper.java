package jp.quatenex.line.barato.activity.selectchat;

import android.app.ProgressDialog;

import jp.quatenex.line.barato.common.view.DialogUtil;

/**
 * The chat picker's progress dialog and messages. One progress dialog shows at a time.
 */
final class SelectChatHelper {

    final SelectChatInnerActivity screen;
    private ProgressDialog progress;

    SelectChatHelper(SelectChatInnerActivity screen) {
        this.screen = screen;
    }

    final void showProgress() {
        showProgressWithMessage(null);
    }

    final void showProgressWithMessage(String message) {
        if (screen.isFinishing()) {
            return;
        }
        if (progress == null) {
            progress = new ProgressDialog(screen);
            progress.setCancelable(false);
        }
        progress.setMessage(message);
        if (!progress.isShowing()) {
            progress.show();
        }
    }

    final void hideProgress() {
        if (progress != null && progress.isShowing()) {
            try {
                progress.dismiss();
            } catch (IllegalArgumentException e) {
                // the window is already gone
            }
        }
    }

    final void showMessage(String message) {
        if (!screen.isFinishing()) {
            DialogUtil.showMessage(screen, message);
        }
    }
}
