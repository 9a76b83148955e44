package unnamed;

import android.os.Handler;

import jp.quatenex.line.barato.util.DialogHelper;

/**
 * Ends the saving of the search-by-ID permission on the UI thread: the progress closes and the
 * switch shows the stored value; a failure also shows an error.
 */
final class AllowSearchUpdateCallback extends BaseCallback {
    final PrivacySettingsFragment fragment;

    AllowSearchUpdateCallback(PrivacySettingsFragment fragment, Handler handler) {
        super(handler);
        this.fragment = fragment;
    }

    @Override
    public final void onSuccess(ReceiveOperation operation) {
        fragment.activity.helper.hideProgress();
        fragment.refreshAllowSearchCheckbox();
    }

    @Override
    public final void onError(Throwable error) {
        fragment.activity.helper.hideProgress();
        fragment.refreshAllowSearchCheckbox();
        if (!fragment.activity.isFinishing()) {
            DialogHelper.createErrorDialog(fragment.context, error, null).show();
        }
    }
}
