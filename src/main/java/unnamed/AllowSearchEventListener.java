package unnamed;

import jp.quatenex.line.barato.activity.setting.view.AllowSearchByIdCheckboxView;
import jp.quatenex.line.barato.util.DialogHelper;

/**
 * Shows progress while the search-by-ID switch is sent to the server, and an error when the
 * server refused it.
 */
final class AllowSearchEventListener implements AllowSearchByIdCheckboxView.EventListener {
    final PrivacySettingsFragment fragment;

    AllowSearchEventListener(PrivacySettingsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onUpdateStarted() {
        fragment.activity.helper.showProgress();
    }

    @Override
    public final void onUpdateFinished(boolean success) {
        fragment.activity.helper.hideProgress();
        if (!success && !fragment.activity.isFinishing()) {
            DialogHelper.createErrorDialog(fragment.context, null, null).show();
        }
    }
}
