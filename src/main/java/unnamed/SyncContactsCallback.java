package unnamed;

import android.os.Handler;

import jp.quatenex.line.barato.util.ErrorDialogs;

/**
 * Result of turning contact sync on: once the server has it, the first sync runs with its
 * progress dialog; a failure shows its error and leaves the switch off.
 */
final class SyncContactsCallback implements ResultCallback4 {
    final FriendsSettingsFragment fragment;
    private final Handler handler;

    SyncContactsCallback(FriendsSettingsFragment fragment, Handler handler) {
        this.fragment = fragment;
        this.handler = handler;
    }

    @Override
    public final void onResult(ReceiveOperation operation) {
        this.handler.post(new Runnable() {
            @Override
            public void run() {
                if (fragment.isAdded()) {
                    fragment.settingsActivity.helper.hideProgress();
                    fragment.refreshState();
                    fragment.showSyncProgress(true);
                }
            }
        });
    }

    @Override
    public final void onFailure(ReceiveOperation operation, final Throwable error) {
        this.handler.post(new Runnable() {
            @Override
            public void run() {
                if (fragment.isAdded()) {
                    fragment.settingsActivity.helper.hideProgress();
                    fragment.refreshState();
                    ErrorDialogs.showErrorDialog(fragment.context, error, null);
                }
            }
        });
    }
}
