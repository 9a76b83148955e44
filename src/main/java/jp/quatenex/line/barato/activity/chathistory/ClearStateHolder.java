package jp.quatenex.line.barato.activity.chathistory;

import android.app.Dialog;

import jp.quatenex.line.barato.common.view.DialogUtil;

/**
 * The error dialog the chat screen shows about storage or image files; a new chat clears it.
 */
final class ClearStateHolder {

    private Dialog dialog;

    final void clear() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        dialog = null;
    }

    final void showStorageError(ChatHistoryActivity activity) {
        clear();
        dialog = DialogUtil.createStorageUnavailableDialog(activity, null);
    }

    final void handleImageFileError(ChatHistoryActivity activity) {
        clear();
        dialog = DialogUtil.showImageFileError(activity);
    }
}
