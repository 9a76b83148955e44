package jp.quatenex.line.barato.activity.addfriend;

import android.view.View;

import unnamed.AlreadySynchronizingException;
import unnamed.BackgroundRunner;
import unnamed.SyncCallback;

/**
 * The "sync now" button of the empty friend suggestions: synchronizes the address book with the
 * server behind a progress dialog, then shows the list again (or the error). A sync that is
 * already running is left to finish.
 */
final class ZeroViewClickListener implements View.OnClickListener {
    final AddfriendActivity activity;

    ZeroViewClickListener(AddfriendActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        if (!activity.ensureProgressDialog()) {
            return;
        }
        try {
            BackgroundRunner.getInstance().syncAll(new SyncCallback() {
                @Override
                public void onSuccess() {
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            activity.dismissProgressDialog();
                            activity.refreshList();
                        }
                    });
                }

                @Override
                public void onError(final Throwable error) {
                    super.onError(error);
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            activity.dismissProgressDialog();
                            activity.showError(error);
                        }
                    });
                }
            });
        } catch (AlreadySynchronizingException e) {
            activity.dismissProgressDialog();
        }
    }
}
