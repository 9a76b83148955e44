/*
 * Receives the latest-version lookup for AboutFragment and rewrites its update row with one of
 * three outcomes.
 */
package unnamed;

import jp.quatenex.line.barato.LineApplication;
import jp.quatenex.line.barato.ApplicationHolder;
import jp.quatenex.line.barato.dexinterface.lan.AppVersionCallback;

final class AppVersionResultCallback implements AppVersionCallback {

    final AboutFragment fragment;

    AppVersionResultCallback(AboutFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public void onResult(boolean decorated, String version) {
        // A newer version shows that version with a sub-text and a clickable detail; any other
        // decorated result falls through to showing the installed version.
        if (decorated) {
            String currentVersion = LineApplication.getVersionName();
            if (fragment.isUpdateAvailable(currentVersion, version)) {
                fragment.updateButton.setDetailText(version).setSubText(
                        2131168061, true).setDetailClickListener(fragment.updateClickListener);
                return;
            }
        } else if (!HttpUtils.isNetworkAvailable(ApplicationHolder.getContext())) {
            fragment.updateButton.setDetailTextRes(2131167548).setOnClickListener(
                    fragment.updateClickListener);
            return;
        }
        fragment.updateButton.setDetailText(LineApplication.getVersionName());
    }
}
