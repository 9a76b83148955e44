package unnamed;

import android.app.ProgressDialog;

import jp.quatenex.line.barato.R;
import jp.quatenex.line.barato.activity.chathistory.ChatHistoryActivity;

/**
 * The chat screen's progress indicator for requests that block the screen: shown while a task
 * runs, hidden while the screen is paused, released with the screen.
 */
public final class ChatHistoryBottomBar {

    private final ChatHistoryActivity activity;
    private ProgressDialog progress;
    /** Set when the screen was paused with the bar. */
    public boolean paused;

    public ChatHistoryBottomBar(ChatHistoryActivity activity) {
        this.activity = activity;
    }

    public final void showProgress() {
        if (activity.isFinishing()) {
            return;
        }
        if (progress == null) {
            progress = new ProgressDialog(activity);
            progress.setMessage(activity.getString(R.string.progress));
            progress.setCancelable(false);
        }
        if (!progress.isShowing()) {
            progress.show();
        }
    }

    public final void hideProgress() {
        if (progress != null && progress.isShowing()) {
            progress.dismiss();
        }
    }

    public final void pause() {
        hideProgress();
    }

    public final void stop() {
        hideProgress();
    }

    public final void release() {
        hideProgress();
        progress = null;
    }
}
