/*
 * Reacts to main-screen events only for the add-friend tab and only while the activity is resumed.
 * TAP_SELECTED starts the activity's scroll helper. DISPLAY_PROFILE_POPUP opens the profile dialog
 * for args converted with String.valueOf. Events for other tabs, non-MainTab values, other event
 * types or a null args are ignored.
 */
package jp.quatenex.line.barato.activity.addfriend;

import jp.quatenex.line.barato.activity.main.MainEvent;
import jp.quatenex.line.barato.activity.main.MainEventListener;
import jp.quatenex.line.barato.activity.main.MainTab;

final class MainTabEventListener implements MainEventListener {
    final AddfriendActivity activity;

    MainTabEventListener(AddfriendActivity addfriendActivity) {
        this.activity = addfriendActivity;
    }

    @Override
    public final void onEvent(MainEvent type, Object tab, Object args) {
        if (tab != null && (tab instanceof MainTab)) {
            MainTab tabId = (MainTab) tab;
            if (tabId != null && tabId.equals(MainTab.ADDFRIEND) && this.activity.resumed) {
                switch (type) {
                    case TAP_SELECTED:
                        this.activity.scrollHelper.start();
                        return;
                    case DISPLAY_PROFILE_POPUP:
                        if (args != null) {
                            String profileMid = String.valueOf(args);
                            this.activity.showProfileDialog(profileMid);
                            return;
                        }
                        return;
                    default:
                        return;
                }
            }
        }
    }
}
