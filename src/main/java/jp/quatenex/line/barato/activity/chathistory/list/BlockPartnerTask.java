package jp.quatenex.line.barato.activity.chathistory.list;

import android.app.ProgressDialog;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import jp.quatenex.line.barato.activity.chathistory.ChatHistoryActivity;

import unnamed.ResultCallback5;

/**
 * Blocking the chat partner from the spam header: a progress dialog shows while the server blocks
 * the partner; then the header is bound again, or the error is shown.
 */
final class BlockPartnerTask implements ResultCallback5 {
    final SpamBlockViewHolder holder;
    final ChatHistoryActivity activity;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private ProgressDialog dialog;
    private String message;

    BlockPartnerTask(SpamBlockViewHolder holder, ChatHistoryActivity activity) {
        this.holder = holder;
        this.activity = activity;
    }

    final void setMessage(String message) {
        this.message = message;
    }

    final void prepare() {
        dialog = new ProgressDialog(activity);
        dialog.setMessage(message);
        dialog.setCancelable(false);
    }

    final void show() {
        dialog.show();
    }

    private void finish(final Throwable error) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
                if (activity.isFinishing()) {
                    return;
                }
                if (error == null) {
                    activity.refreshRows();
                } else {
                    Toast.makeText(activity, String.valueOf(error.getMessage()), Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    @Override
    public final void onSuccess(Object result) {
        finish(null);
    }

    @Override
    public final void onError(Throwable error) {
        finish(error);
    }
}
