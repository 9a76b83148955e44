/*
 * Turns a notice load result into an app version callback, passing on the success flag and the
 * latest version string found in the result's NoticeData.
 */
package unnamed;

import jp.quatenex.line.barato.dexinterface.lan.AppVersionCallback;

final class AppVersionListener implements ResultCallback7 {

    final LanNoticeManager owner;

    /**
     * LanNoticeManager.getLatestAppVersion sets this right after construction, and it must be set
     * before onResult runs.
     */
    AppVersionCallback listener;

    AppVersionListener(LanNoticeManager manager) {
        this.owner = manager;
    }

    @Override
    public final void onResult(boolean success, ApiResult2 result) {

        // Stays empty on failure, or when the result, its data or its latest version is null.
        String versionName = "";
        if (success && result != null && result.getData() != null) {
            if (((NoticeData) result.getData()).latestVersion != null) {
                versionName = ((NoticeData) result.getData()).latestVersion.version;
            }
        }
        this.listener.onResult(success, versionName);
    }
}
