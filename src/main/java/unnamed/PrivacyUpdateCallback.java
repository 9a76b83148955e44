package unnamed;

import android.os.Handler;

import jp.quatenex.line.barato.util.ErrorDialogs;

/**
 * Result of a privacy setting sent from the friends settings: on the fragment's handler the
 * progress closes and the toggles show the stored values again; a failure shows its error.
 */
final class PrivacyUpdateCallback implements ResultCallback4 {
    final FriendsSettingsFragment fragment;
    private final Handler handler;

    PrivacyUpdateCallback(FriendsSettingsFragment fragment, Handler handler) {
        this.fragment = fragment;
        this.handler = handler;
    }

    @Override
    public final void onResult(ReceiveOperation operation) {
        finish(null);
    }

    @Override
    public final void onFailure(ReceiveOperation operation, Throwable error) {
        finish(error);
    }

    private void finish(final Throwable error) {
        this.handler.post(new Runnable() {
            @Override
            public void run() {
                if (!fragment.isAdded()) {
                    return;
                }
                fragment.settingsActivity.helper.hideProgress();
                fragment.refreshState();
                if (error != null) {
                    ErrorDialogs.showErrorDialog(fragment.context, error, null);
                }
            }
        });
    }
}
