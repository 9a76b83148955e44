package unnamed;

import android.util.Log;

import java.util.concurrent.TimeUnit;

// Waits up to 20 seconds for the channel list, then shows the result on the handler's thread.
final class LoadTimeoutRunnable implements Runnable {
    final App2AppListFragment owner;
    LoadTimeoutRunnable(App2AppListFragment instance) {
        super();
        this.owner = instance;
    }

    @Override
    public final void run() {
        try {
            // Returns on countdown or after 20 seconds, and the content is shown either way. An
            // interruption is logged only when debug logging is on.
            owner.loadLatch.await(20, TimeUnit.SECONDS);
        } catch (InterruptedException e) {
            if (jp.quatenex.line.barato.AppConfig.isDebugBuild())
                Log.e("SettingsApp2appFragment", "", e);
        }

        // Cleared on this worker thread before posting, so a new load can start before showContent
        // runs.
        owner.loading = false;
        owner.handler.post(new PostRunnable(this));
    }
}
