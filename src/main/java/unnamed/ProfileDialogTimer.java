package unnamed;

import android.os.Handler;
import android.os.Looper;

import jp.quatenex.line.barato.activity.chathistory.ChatHistoryActivity;
import jp.quatenex.line.barato.activity.profiledialog.ProfileDialog;

/**
 * Closes a profile popup that was opened from a message after its display time: delay ms counted
 * from the given timestamp (from now when there is none). A popup already closed, or a screen
 * that is finishing, is left alone.
 */
public final class ProfileDialogTimer {

    private final Handler handler = new Handler(Looper.getMainLooper());

    public void start(final ChatHistoryActivity activity, final ProfileDialog dialog, long delay, long timestamp) {
        long remaining = timestamp > 0L ? timestamp + delay - System.currentTimeMillis() : delay;
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!activity.isFinishing() && dialog.isShowing()) {
                    dialog.dismiss();
                }
            }
        }, Math.max(0L, remaining));
    }
}
