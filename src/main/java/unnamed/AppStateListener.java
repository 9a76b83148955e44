/*
 * Reacts to a channel change by reloading the region and app id into the fragment, then redrawing
 * its button for the new state.
 */
package unnamed;

import jp.quatenex.line.barato.activity.channel.app2app.SearchBoxProvider;

final class AppStateListener implements SearchBoxProvider {
    final AppToAppSettingFragment fragment;

    AppStateListener(AppToAppSettingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onChannelChanged() {
        this.fragment.loadAppState();
        this.fragment.updateButtons();
    }
}
